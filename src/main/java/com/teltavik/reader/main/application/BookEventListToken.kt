/*
 * Gson TypeToken that captures List<BlBookEvent> for generic deserialization.
 */
package com.teltavik.reader.main.application

import com.google.gson.reflect.TypeToken
import com.teltavik.reader.main.model.BlBookEvent

class BookEventListToken : TypeToken<List<BlBookEvent>>()
