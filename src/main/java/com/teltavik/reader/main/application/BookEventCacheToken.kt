/*
 * Gson TypeToken for a List<BlBookEvent>, kept as its own class.
 */
package com.teltavik.reader.main.application

import com.google.gson.reflect.TypeToken
import com.teltavik.reader.main.model.BlBookEvent

class BookEventCacheToken : TypeToken<List<BlBookEvent>>()
