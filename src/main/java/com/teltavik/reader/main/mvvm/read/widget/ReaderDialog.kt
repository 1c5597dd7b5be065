package com.teltavik.reader.main.mvvm.read.widget

import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.setting.activity.BlAccountSecurityActivity

/**
 * The confirm action of the account logout sheet: signs the user out (for a guest this drops the
 * guest account's local data) and leaves the account screen.
 */
class ReaderDialog(
    private val guest: Boolean,
    private val activity: BlAccountSecurityActivity,
    private val user: BlMiUser?
) : () -> Unit {
    override fun invoke() {
        AppProvider.getUserManager().logout()
        activity.finish()
    }
}
