/*
 * Fetches the activity list from ReaderApi.getActivities inside the base request wrapper and
 * returns the result.
 */
package com.teltavik.reader.main.mvvm.homepage.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlTYActivityList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlHomepageRepository : BlBaseRepository() {

    suspend fun getActivitiesInfo(): BlTYActivityList {
        return request() {
            apiService(ReaderApi::class.java).getActivities()
        }
    }

}
