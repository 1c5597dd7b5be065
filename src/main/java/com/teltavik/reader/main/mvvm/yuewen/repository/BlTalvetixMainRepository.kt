/*
 * Fetches book-mall home data from ReaderApi: initial book lists, promoted books and search tips.
 * Each method builds a ReaderApi service inside the inherited request block and forwards its
 * arguments plus values read from shared singletons at call time.
 */
package com.teltavik.reader.main.mvvm.yuewen.repository

import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.data.BlTYInitialBookList
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import app.api2.ReaderApi
import app.billing.AdEventTracker
import app.core.UserPreferences

class BlTalvetixMainRepository : BlBaseRepository() {

    suspend fun getInitialBooks(newUser: Boolean): BlTYInitialBookList = request {
        val apiService = apiService(ReaderApi::class.java)
        // The cast throws ClassCastException unless the preference manager is a UserPreferences.
        val gender = (CommonProvider.getPreferenceManager() as UserPreferences).genderConfirm
        // A null tracker channel is sent as an empty string.
        apiService.getInitialBooks(gender, newUser, AdEventTracker.currentInfo().channel ?: "")
    }

    @Throws(Exception::class)
    suspend fun getPromoteBooks(ctype: Int): List<BlTYInitialBook> = request {
        val apiService = apiService(ReaderApi::class.java)
        apiService.getPromoteBooks(ctype, AdEventTracker.currentInfo().channel ?: "")
    }

    suspend fun getSearchTips(page: Int, pageSize: Int): List<String> = request {
        val apiService = apiService(ReaderApi::class.java)
        apiService.getSearchTips(AppProvider.getUserManager().channelType(), page, pageSize)
    }
}
