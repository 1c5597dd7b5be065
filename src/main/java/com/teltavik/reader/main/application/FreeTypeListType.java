/*
 * Gson type token capturing List<BlYWFreeType> so the element type survives erasure.
 */
package com.teltavik.reader.main.application;

import com.google.gson.reflect.TypeToken;
import com.teltavik.reader.main.data.BlYWFreeType;

import java.util.List;

class FreeTypeListType extends TypeToken<List<BlYWFreeType>> {
    public FreeTypeListType() {
    }
}
