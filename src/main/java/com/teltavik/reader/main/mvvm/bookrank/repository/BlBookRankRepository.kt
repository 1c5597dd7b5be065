/*
 * Fetches book rank lists and all categories through ReaderApi, each wrapped by the base request
 * helper. @JvmSuppressWildcards keeps the query map typed as Map<String, String>.
 */
package com.teltavik.reader.main.mvvm.bookrank.repository

import app.api2.ReaderApi
import com.teltavik.reader.main.data.BlYWFreeTypeList
import com.teltavik.reader.main.data.book.BlYWChannelBookList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlBookRankRepository : BlBaseRepository() {

    suspend fun getBookRankList(param: @JvmSuppressWildcards Map<String, String>): BlYWChannelBookList {
        return request { apiService(ReaderApi::class.java).getBookRank(param) }
    }

    suspend fun syncAllCategories(): BlYWFreeTypeList =
        request { apiService(ReaderApi::class.java).getAllCategories() }

}
