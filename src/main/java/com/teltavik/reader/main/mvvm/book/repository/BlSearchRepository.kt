/*
 * Search requests through ReaderApi: books by keyword, books by category tag and the search
 * page's recommendation (hint, hot tags, hot books).
 */
package com.teltavik.reader.main.mvvm.book.repository

import app.api2.ReaderApi
import com.teltavik.reader.main.data.book.BlTYSearchRecommendInfo
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import com.teltavik.reader.main.mvvm.net.result.BlSearchBooksResult

class BlSearchRepository : BlBaseRepository() {

    suspend fun searchBooks(params: Map<String, String>): BlSearchBooksResult =
        request { apiService(ReaderApi::class.java).searchBooks(params) }

    suspend fun searchByCategory(params: Map<String, String>): BlYWCategoryBookList =
        request { apiService(ReaderApi::class.java).searchByCategory(params) }

    suspend fun getSearchRecommend(ctype: Int): BlTYSearchRecommendInfo =
        request { apiService(ReaderApi::class.java).getSearchRecommend(ctype) }
}
