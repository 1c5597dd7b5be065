/*
 * Fetches recommended books through ReaderApi inside the base repository's request wrapper,
 * passing the query map through unchanged.
 */
package com.teltavik.reader.main.mvvm.tts.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.model.data.TYSearchBookList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlAudiobookRepository : BlBaseRepository() {
    suspend fun getRecommendBooks(param: Map<String, String>): TYSearchBookList =
        request {
            apiService(ReaderApi::class.java).getRecommendBooks(param)
        }
}
