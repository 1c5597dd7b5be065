/*
 * Fetches one page of book-coin history from the reader API through the base repository's request
 * wrapper, forwarding page and pageSize without checks.
 */
package com.teltavik.reader.main.mvvm.mine.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlMiHistoryBookCoinsList
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlTXSRechargeRepository : BlBaseRepository(){

    suspend fun getHistoryBookCoinsList(page: Int, pageSize: Int):BlMiHistoryBookCoinsList {
        return request {
            apiService(ReaderApi::class.java).getHistoryBookCoinsList(page,pageSize)
        }
    }
}
