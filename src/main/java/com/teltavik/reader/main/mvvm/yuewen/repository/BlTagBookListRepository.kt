/*
 * Fetches novel book lists by category and the full category list through the ReaderApi service.
 * Each call is wrapped in the base repository's request helper and exposed as a suspend function.
 */
package com.teltavik.reader.main.mvvm.yuewen.repository

import app.api2.ReaderApi
import com.teltavik.reader.main.data.BlYWFreeTypeList
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlTagBookListRepository : BlBaseRepository() {

    suspend fun getCategoryBookList(param: Map<String, String>): BlYWCategoryBookList =
        request {
            apiService(ReaderApi::class.java).searchByCategory(param)
        }

    suspend fun syncAllCategories(): BlYWFreeTypeList =
        request {
            apiService(ReaderApi::class.java).getAllCategories()
        }
}
