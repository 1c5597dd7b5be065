/*
 * Privacy: the user agreement, the privacy policy, the personal information and sharing lists and
 * the app's permissions as web pages (PrivacyLinkClickListener kinds 0 to 4), and the privacy
 * permission settings screen.
 */
package com.teltavik.reader.main.mvvm.setting.activity

import android.os.Bundle
import app.listener.PrivacyLinkClickListener
import com.teltavik.reader.databinding.BlActivityPrivacyBinding
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlDefaultViewModel
import com.teltavik.reader.main.mvvm.homepage.fragment.HomepageClickHandler

class BlPrivacySettingActivity : BlBaseMVVMActivity<BlActivityPrivacyBinding, BlDefaultViewModel>() {

    companion object {
        const val stableFlags = 0
    }

    override fun initialize(savedInstanceState: Bundle?) {
        mViewBinding.userAgreement.setOnClickListener(PrivacyLinkClickListener(this, 0))
        mViewBinding.privacy.setOnClickListener(PrivacyLinkClickListener(this, 1))
        mViewBinding.personalInfoCollect.setOnClickListener(PrivacyLinkClickListener(this, 2))
        mViewBinding.shareList.setOnClickListener(PrivacyLinkClickListener(this, 3))
        mViewBinding.appAuthority.setOnClickListener(PrivacyLinkClickListener(this, 4))
        mViewBinding.privacySetting.setOnClickListener(HomepageClickHandler(5))
    }
}
