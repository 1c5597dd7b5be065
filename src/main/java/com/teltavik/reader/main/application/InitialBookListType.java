/*
 * Gson type token that captures List<BlTYInitialBook> so the generic type survives erasure.
 */
package com.teltavik.reader.main.application;

import com.google.gson.reflect.TypeToken;
import com.teltavik.reader.main.data.BlTYInitialBook;

import java.util.List;

class InitialBookListType extends TypeToken<List<BlTYInitialBook>> {
    public InitialBookListType() {
    }
}
