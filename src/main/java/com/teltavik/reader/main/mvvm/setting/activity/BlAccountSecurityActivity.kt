/*
 * Account and security (route /mibook/AccountSecurityActivity): the user's id, the WeChat binding
 * (a tap opens the login screen in bind mode) and the logout entry, which opens the logout sheet
 * (ClickDispatcher kind 27) for a logged-in user.
 */
package com.teltavik.reader.main.mvvm.setting.activity

import android.os.Bundle
import app.callbacks.ClickDispatcher
import com.teltavik.reader.databinding.BlActivityAccountSecurityBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageClickHandler

class BlAccountSecurityActivity :
    BlBaseMVVMActivity<BlActivityAccountSecurityBinding, BlDefaultViewModel>() {

    companion object {
        const val stableFlags = 0
    }

    override fun initialize(savedInstanceState: Bundle?) {
        mViewBinding.acWechatView.setOnClickListener(HomepageClickHandler(4))
        mViewBinding.acSecurityView.setOnClickListener(ClickDispatcher(this, 27))
    }

    override fun onResume() {
        super.onResume()
        val userManager = AppProvider.getUserManager()
        mViewBinding.acUid.text = userManager.getUidText()
        mViewBinding.acWechat.text = if (userManager.getUser()?.isWeixinBound == true) userManager.getUser()?.nickname else ""
    }
}
