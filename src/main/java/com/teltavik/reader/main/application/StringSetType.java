/*
 * Gson type token capturing Set<String> for generic deserialization.
 */
package com.teltavik.reader.main.application;

import com.google.gson.reflect.TypeToken;

import java.util.Set;

class StringSetType extends TypeToken<Set<String>> {
    public StringSetType() {
    }
}
