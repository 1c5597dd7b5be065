/*
 * Runs ReaderApi calls for channel book lists and similar-book searches inside the base
 * repository's request wrapper. Callers build the query map, which is passed on unchanged.
 */
package com.teltavik.reader.main.mvvm.yuewen.repository

import com.facebook.appevents.m_2
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.TYSearchBookList
import com.teltavik.reader.main.data.book.BlYWChannelBookList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import com.teltavik.reader.main.mvvm.net.request.BlRecommendBooksParams
import com.teltavik.reader.main.mvvm.net.request.BlYWBookChannelBooksParams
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

    /** Page [page] (10 books) of the channel that info names (mcid, seed, ext). */
    suspend fun getChannelBookList(info: BlListChannelInfo?, page: Int): List<TYBookItem> =
        getTalveTixChannelBooks(
            m_2.D(BlYWBookChannelBooksParams(page, 10, info?.mcid ?: 0, info?.seed ?: 0, null, info?.ext))
        ).bookList ?: emptyList()

    /** Recommended books of one search type, picked by the server. */
    suspend fun groupRandomBook(searchType: Int): List<TYBookItem> =
        getSimilarityBooks(m_2.D(BlRecommendBooksParams(searchType = searchType))).bookItemList ?: emptyList()
}
