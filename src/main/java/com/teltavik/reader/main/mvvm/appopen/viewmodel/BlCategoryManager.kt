/*
 * Holds the category list fetched at app open (ty/all_categories) for the rest of the session.
 */
package com.teltavik.reader.main.mvvm.appopen.viewmodel

import com.teltavik.reader.main.data.BlYWFreeType

object BlCategoryManager {

    @Volatile
    var categories: List<BlYWFreeType> = emptyList()
        private set

    fun saveCategories(list: List<BlYWFreeType>?) {
        categories = list ?: emptyList()
    }
}
