/*
 * Backend calls of the app-wide BlAppViewModel: guest sign-up, the account and task account, the
 * interval bonus, the fresh red paper and the active report. Each returns the envelope's data, or
 * throws BlErrorResult when the backend reports an error.
 */
package com.teltavik.reader.main.mvvm.ui.repository

import app.api2.ReaderApi
import com.teltavik.reader.libraries.account.response.BlExchangeMoney
import com.teltavik.reader.libraries.account.response.BlIntervalBonus
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.libraries.account.response.BlMiTaskAccount
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.mvvm.base.BlBaseRepository
import com.teltavik.reader.main.mvvm.yuewen.repository.BlTalvetixMainRepository

class BlAppRepository : BlBaseRepository() {

    private val api: ReaderApi
        get() = apiService(ReaderApi::class.java)

    suspend fun genGuestUser(): BlMiUser? = request { api.guestLogin() }

    suspend fun getMiAccountTask(): MartianRPAccount? = request { api.getAccount() }

    suspend fun getMiTaskAccountTask(): BlMiTaskAccount? = request { api.getTaskAccount() }

    suspend fun intervalBonus(): BlIntervalBonus? = request { api.getIntervalBonus() }

    suspend fun acquireIntervalBonus(): BlIntervalBonus? = request { api.acquireIntervalBonus() }

    suspend fun grabFreshRedPaper(): BlExchangeMoney? = request { api.grabFreshRedPaper() }

    suspend fun activateUser(fromBack: Boolean): Boolean? = request { api.checkActive(fromBack) }

    suspend fun googleReceipt(roid: Int?, productId: String, purchaseToken: String): BlMiRechargeOrder? =
        request { api.verifyGoogleReceipt(roid, productId, purchaseToken) }

    suspend fun checkRechargeOrder(roid: Int): BlMiRechargeOrder? = request { api.getRechargeOrder(roid) }

    suspend fun updateCheckInNotify(enable: Boolean): Boolean? = request { api.updateCheckinNotify(enable) }

    /** The promotion actions the backend wants reported for this install, asked for vip_payment_price (promote/device_actions). */
    suspend fun checkPromotePayment(): List<String>? = request { api.getDeviceActions("vip_payment_price") }

    /** Books to promote to this install (ctype 0), as the book mall asks for them. */
    suspend fun getPromoteBooks(): List<BlTYInitialBook>? = BlTalvetixMainRepository().getPromoteBooks(0)
}
