/*
 * Not part of the Facebook SDK: the login screen's receiver of the SDK's token-changed broadcast
 * under this name. A new, unexpired token signs the user in with it: the Facebook account (id,
 * name, picture) is bound to this app through the login view model.
 */
package com.facebook.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.Profile
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity

class d_2(private val activity: BlLoginActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val token = intent.getParcelableExtra<AccessToken>(AccessTokenManager.EXTRA_NEW_ACCESS_TOKEN) ?: return
        if (token.isExpired) return
        val profile = Profile.getCurrentProfile()
        activity.mViewModel.startFacebookLogin(profile?.name ?: "", profile?.pictureUri?.toString() ?: "", token.userId.toLongOrNull())
    }
}
