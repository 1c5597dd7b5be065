/*
 * Sends chargeAccount with the given value through the base request wrapper and returns nothing.
 */
package com.teltavik.reader.main.mvvm.homepage.repository

import app.api2.ReaderApi
import com.teltavik.reader.main.mvvm.base.BlBaseRepository

class BlAccountRepository :BlBaseRepository() {

    suspend fun freeReadWithAd(chargeUser: Int) {
        request() {
            apiService(ReaderApi::class.java).chargeAccount(chargeUser)
        }
    }
}
