/*
 * Passes the caller's parameter map unchanged to ReaderApi inside the inherited request block and
 * returns the recommended book list it yields.
 */
package com.teltavik.reader.main.mvvm.yuewen.repository

import com.teltavik.reader.libraries.model.data.TYSearchBookList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import app.api2.ReaderApi

class BlSimilarityBookRepository : BlBaseRepository() {

    suspend fun getRecommendBooks(param: Map<String, String>): TYSearchBookList = request {
        val apiService = apiService(ReaderApi::class.java)
        apiService.getRecommendBooks(param)
    }
}
