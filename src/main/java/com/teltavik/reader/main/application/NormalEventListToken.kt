/*
 * Gson TypeToken that captures List<BlNormalEvent> for generic deserialization.
 */
package com.teltavik.reader.main.application

import com.google.gson.reflect.TypeToken
import com.teltavik.reader.main.model.BlNormalEvent

class NormalEventListToken : TypeToken<List<BlNormalEvent>>()
