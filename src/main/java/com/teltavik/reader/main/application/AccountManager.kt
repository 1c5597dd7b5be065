/*
 * Sign-in gate and coin/money balance of the current user. Features that need a registered
 * account call checkLogin: it answers true for a registered user, and otherwise opens the login
 * screen for a result with the caller's request code and answers false. Balances change in the
 * task account held by the user's task state, which also keeps it.
 */
package com.teltavik.reader.main.application

import android.app.Activity
import android.content.Context
import app.account.MiTaskState
import app.login.AuthType
import app.zenvitra.NavHelper
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.main.di.AppProvider

class AccountManager(val context: Context) {

    fun getCurrentUser(): BlMiUser? = AppProvider.getUserManager().getUser()

    fun checkLogin(activity: Activity?, requestCode: Int): Boolean {
        if (AppProvider.getUserManager().isRegisteredUser()) return true
        startLogin(activity, requestCode, false)
        return false
    }

    /** As checkLogin, with autoLogin handed to the login screen. */
    fun checkLogin(activity: Activity?, requestCode: Int, autoLogin: Boolean): Boolean {
        if (AppProvider.getUserManager().isRegisteredUser()) return true
        startLogin(activity, requestCode, autoLogin)
        return false
    }

    fun startLogin(activity: Activity?, requestCode: Int, autoLogin: Boolean) {
        if (activity != null) {
            NavHelper.openLoginActivityForActivity(activity, AuthType.LOGIN, autoLogin, requestCode)
        }
    }

    /** Adds the money and coins a reward reported (check-in, interval bonus) to the balance. */
    fun updateBalance(money: Int?, coins: Int?) {
        val account = AppProvider.getUserManager().getTaskAccount() ?: return
        account.money = (account.money ?: 0) + (money ?: 0)
        account.coins = (account.coins ?: 0) + (coins ?: 0)
        MiTaskState.instance?.updateAccount(account)
    }

    /** Adds earned money and coins to the balance. */
    fun mergeCoins(money: Int, coins: Int) = updateBalance(money, coins)

    companion object {
        /** The same check through the app's account manager, for callers that hold no instance. */
        fun checkLogin(activity: Activity?, requestCode: Int): Boolean =
            AppProvider.getAccountManager().checkLogin(activity, requestCode)
    }
}
