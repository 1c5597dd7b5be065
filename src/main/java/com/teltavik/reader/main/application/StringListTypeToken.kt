/*
 * Gson type token that preserves the List<String> type for deserialization at runtime.
 */
package com.teltavik.reader.main.application

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
