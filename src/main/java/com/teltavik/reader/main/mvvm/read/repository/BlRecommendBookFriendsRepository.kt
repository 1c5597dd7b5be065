/*
 * Loads the data for recommended book friends from ReaderApi, with each call wrapped in the base
 * repository's request. One call returns the top users for a book's source and id, page by page.
 * The other returns the books of one of those users, identified by cuid, for the same source.
 */
package com.teltavik.reader.main.mvvm.read.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import com.teltavik.reader.main.mvvm.net.result.BlTYBookTopUser

class BlRecommendBookFriendsRepository : BlBaseRepository() {

    suspend fun getRecommendBookFriends(
        sourceName: String,
        sourceId: String,
        page: Int,
        pageSize: Int
    ): List<BlTYBookTopUser> {

        return request {
            // The last two arguments of getBookTopUsers are always fixed at null and 0.
            apiService(ReaderApi::class.java)
                .getBookTopUsers(
                    sourceName,
                    sourceId,
                    page,
                    pageSize,
                    null,
                    0
                )
        }

    }

    suspend fun getTopUserBooks(
        sourceName: String,
        sourceId: String,
        cuid: String,
        page: Int,
        pageSize: Int
    ): List<TYBookItem> {
        return request {
            apiService(ReaderApi::class.java)
                .getTopUserBooks(sourceName, sourceId, cuid, page, pageSize)
        }
    }

}
