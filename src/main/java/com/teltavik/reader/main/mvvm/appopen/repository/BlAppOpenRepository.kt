/*
 * Fetches the full category list and the mission bonus info from ReaderApi. Each call goes through
 * the base class's request wrapper and suspends, so callers must run inside a coroutine.
 */
package com.teltavik.reader.main.mvvm.appopen.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlMissionBonusList
import com.teltavik.reader.main.data.BlYWFreeTypeList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlAppOpenRepository : BlBaseRepository() {

    suspend fun syncAllCategories(): BlYWFreeTypeList {
        return request {
            apiService(ReaderApi::class.java).getAllCategories()
        }
    }

    suspend fun getMissionBonusInfo(): BlMissionBonusList {
        return request {
            apiService(ReaderApi::class.java).getMissionBonus()
        }
    }
}
