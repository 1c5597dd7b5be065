/*
 * Starts and cancels a periodic recharge through ReaderApi, each call wrapped in the base
 * repository's request helper.
 */
package com.teltavik.reader.main.mvvm.payment.repository

import app.api2.ReaderApi
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import com.teltavik.reader.main.mvvm.payment.data.BlPeriodRechargeInfo

class BlPeriodRechargeRepository : BlBaseRepository() {
    suspend fun getPeriodRecharge(): BlPeriodRechargeInfo {
        return request {
            // The uid is read from the current user at call time; with no signed-in user a null
            // uid is sent.
            apiService(ReaderApi::class.java).createPeriodRecharge(uid = AppProvider.getUserManager().getUser()?.uid)
        }
    }

    suspend fun cancelPeriodRecharge(prid: Int?): Boolean {
        return request {
            // The result is whatever Boolean the request helper returns for this call.
            apiService(ReaderApi::class.java).cancelPeriodRecharge(prid = prid)
        }
    }
}
