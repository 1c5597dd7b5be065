/*
 * Wraps two ReaderApi calls in the base repository's request helper: one creates a prepay recharge
 * order from a product id, amount and extra string, the other fetches VIP info for a source.
 */
package com.teltavik.reader.main.mvvm.payment.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import com.teltavik.reader.main.mvvm.payment.data.BlVipInfo

class BlGooglePayRepository : BlBaseRepository() {
    suspend fun createGooglePrepayOrder(
        productId: String?,
        money: Int?,
        extra: String?
    ): BlMiRechargeOrder {
        return request {
            apiService(ReaderApi::class.java).prepayGoogleRecharge(productId, money, extra)
        }
    }


    suspend fun getVipInfo(source: String?): BlVipInfo {
        return request {
            // The second argument is always 5 here, so callers choose only the source.
            apiService(ReaderApi::class.java).getVipInfo(source, 5)
        }
    }
}
