/*
 * Fetches book-mall data through ReaderApi, wrapping each call in the base repository's helpers.
 * getTalveTixData uses request2 and returns the BlHttpResult envelope, while the other two use
 * request and return their model types directly.
 */
package com.teltavik.reader.main.mvvm.talvetix.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlBooksUpdateInfo
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import com.teltavik.reader.main.data.book.BlYWChannelBookList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix

class BlTalveTixRepository : BlBaseRepository() {


    suspend fun getTalveTixChannelBooks(param: Map<String, String>): BlYWChannelBookList {
        return request { apiService(ReaderApi::class.java).getChannelBooks(param) }
    }

    @Throws(Exception::class)
    suspend fun getTalveTixData(param: Map<String, String>): BlHttpResult<BlYWTalveTix> {
        return request2 { apiService(ReaderApi::class.java).getTalveTix(param) }
    }

    suspend fun getBooksUpdateInfo(sourceStrings: String): List<BlBooksUpdateInfo> {
        return request { apiService(ReaderApi::class.java).updateBooksInfo(sourceStrings) }
    }


}
