/*
 * Runs ReaderApi calls for bookshelf update info and bookshelf syncing inside the base
 * repository's request wrapper. Both take one pre-built string and pass it through unchanged.
 */
package com.teltavik.reader.main.mvvm.yuewen.repository

import com.teltavik.reader.libraries.account.response.BlBooksUpdateInfo
import com.teltavik.reader.libraries.model.data.MiBookShelfItemList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import app.api2.ReaderApi

class BlBookShelfRepository : BlBaseRepository() {

    /**
     * sourceStrings is sent as given, and the result is a list of update records.
     */
    suspend fun getBooksUpdateInfo(sourceStrings: String): List<BlBooksUpdateInfo> =
        request {
            apiService(ReaderApi::class.java).updateBooksInfo(
                sourceStrings,
            )
        }

    /**
     * bookShelfOps is already encoded by the caller, and this method does not parse or check it.
     */
    suspend fun syncBooksShelf(
        bookShelfOps: String,
    ): MiBookShelfItemList = request {
        apiService(ReaderApi::class.java).syncBookShelf(
            bookShelfOps,
        )
    }
}
