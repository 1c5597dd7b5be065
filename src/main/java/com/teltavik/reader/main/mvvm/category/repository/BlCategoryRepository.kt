/*
 * Fetches the category tag groups of one channel type (free type) through ReaderApi.
 */
package com.teltavik.reader.main.mvvm.category.repository

import app.api2.ReaderApi
import com.teltavik.reader.main.data.book.BlTYCategoryTagGroup
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlCategoryRepository : BlBaseRepository() {

    suspend fun getCategoryTagList(freeType: Int): List<BlTYCategoryTagGroup> =
        request { apiService(ReaderApi::class.java).getCategoryTagList(freeType) }
}
