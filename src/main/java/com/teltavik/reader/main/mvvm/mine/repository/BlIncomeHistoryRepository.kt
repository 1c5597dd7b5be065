/*
 * Fetches paged income history from the reader API, with one call for duration-based entries and
 * one for money entries. Each call runs through the base repository's request wrapper.
 */
package com.teltavik.reader.main.mvvm.mine.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlHistoryDurationList
import com.teltavik.reader.libraries.account.response.BlHistoryMoneyList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlIncomeHistoryRepository : BlBaseRepository(){

    suspend fun getHistoryGoldCoinsList(page: Int, pageSize: Int):BlHistoryDurationList {
        return request {
            // Page and pageSize are forwarded to the API unchanged, with no range checks here.
            apiService(ReaderApi::class.java).getHistoryDurations(page, pageSize)
        }
    }

    suspend fun getHistoryMoneyList(page: Int, pageSize: Int):BlHistoryMoneyList {
        return request {
            apiService(ReaderApi::class.java).getHistoryMoneys(page, pageSize)
        }
    }
}
