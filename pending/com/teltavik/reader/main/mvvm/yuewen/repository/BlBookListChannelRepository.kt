/*
 * Runs ReaderApi calls for channel book lists and similar-book searches inside the base
 * repository's request wrapper. Callers build the query map, which is passed on unchanged.
 */
package com.teltavik.reader.main.mvvm.yuewen.repository

import com.teltavik.reader.libraries.model.data.TYSearchBookList
import com.teltavik.reader.main.data.book.BlYWChannelBookList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import app.api2.ReaderApi

class BlBookListChannelRepository : BlBaseRepository() {

    suspend fun getTalveTixChannelBooks(param: Map<String, String>): BlYWChannelBookList =
        request {
            apiService(ReaderApi::class.java).getChannelBooks(
                param,
            )
        }

    /** 找相似 */
    suspend fun getSimilarityBooks(param: Map<String, String>): TYSearchBookList = request {
        apiService(ReaderApi::class.java).getRecommendBooks(param)
    }
}
