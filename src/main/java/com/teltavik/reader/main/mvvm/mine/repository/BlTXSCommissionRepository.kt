/*
 * Fetches one page of commission history from the reader API through the base repository's request
 * wrapper, passing page and pageSize unchanged.
 */
package com.teltavik.reader.main.mvvm.mine.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlTYCommissionList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlTXSCommissionRepository : BlBaseRepository(){

    suspend fun getHistoryCommissionsList(page: Int, pageSize: Int):BlTYCommissionList {
        return request {
            apiService(ReaderApi::class.java).getHistoryCommissions(page,pageSize)
        }
    }
}
