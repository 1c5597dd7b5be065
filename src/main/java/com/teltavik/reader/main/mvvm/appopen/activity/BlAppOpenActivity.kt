/*
 * Runs the launch screen: it resolves an incoming deep link, prepares app state, and then shows
 * either a gender-choice guide or the homepage. initialize subscribes to the view models, hands
 * the link candidate to the view model, creates a guest user when none exists and, on later runs,
 * refreshes daily data. When no gender has been confirmed, the guide is inflated from its stub and
 * every choice goes through selectGender. Both paths end in proceedToHomepage, which forwards the
 * view model's targetUri.
 */
package com.teltavik.reader.main.mvvm.appopen.activity

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.appopen.DeeplinkHandler
import com.facebook.appevents.m_2
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityAppOpenBinding
import com.teltavik.reader.databinding.BlActivityGenderGuideBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.appopen.viewmodel.BlAppOpenViewModel
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import app.core.AppStateManager
import app.core.UserPreferences as PreferenceManager
import display.DimenUtils
import app.scope.GroupScopes
import time.TimeUtil
import utils.LogConfig
import utils.ToastUtils

class BlAppOpenActivity : BlBaseMVVMActivity<BlActivityAppOpenBinding, BlAppOpenViewModel>() {

    /**
     * Stays null until the guide stub is inflated; the null check before inflating keeps the stub
     * from being inflated twice.
     */
    var genderGuideBinding: BlActivityGenderGuideBinding? = null

    override fun initTheme() {}

    override fun onInTransition() {}

    override fun onOutTransition() {}

    override fun initialize(savedInstanceState: Bundle?) {
        appViewModel?.mGenGuestUserLiveData?.observe(this, Observer(DeeplinkHandler(this, 0)))

        mViewModel.mGenderInfoLiveData.observe(this, Observer(DeeplinkHandler(this, 1)))

        appViewModel?.mFacebookUriLiveData?.observe(this, Observer(DeeplinkHandler(this, 2)))
        appViewModel?.mTiktokUriLiveData?.observe(this, Observer(DeeplinkHandler(this, 3)))
        appViewModel?.mGoogleUriLiveData?.observe(this, Observer(DeeplinkHandler(this, 4)))
        appViewModel?.mGenderInfoLiveData?.observe(this, Observer(DeeplinkHandler(this, 5)))

        if (LogConfig.enabled) {
            Log.d("ooo", "initialize data=${intent?.data}")
        }
        // The intent's data URI wins; the "deeplink" string extra is parsed only as a fallback,
        // and a null candidate is still passed on.
        val candidate = intent?.data ?: intent?.getStringExtra("deeplink")?.let { Uri.parse(it) }
        mViewModel.fetchDeferredAppLinkData(this, candidate)

        val appStateManager = CommonProvider.appStateManager as AppStateManager
        appStateManager.privacyEnabledCache = true
        m_2.x(appStateManager.context, "PRIVACY_ENABLE", true)

        if (!AppProvider.userManager.hasUser()) {
            appViewModel?.genGuestUser()
        }
        val miOptionManager = AppProvider.miOptionManager
        GroupScopes.launchInDefaultGroup { miOptionManager.requestOptions() }
        // A zero run count skips the daily refresh.
        if (CommonProvider.appStateManager.runTimes > 0) {
            val notificationStatus = m_2.o((CommonProvider.preferenceManager as PreferenceManager).context, "NOTIFICATION_STATUS", -1L)
            // The stored time defaults to -1 when absent. It is rewritten before the two fetches,
            // so a later launch judged the same day by isSameDay skips them.
            if (!CommonProvider.appStateManager.isSameDay(notificationStatus)) {
                m_2.v((CommonProvider.preferenceManager as PreferenceManager).context, "NOTIFICATION_STATUS", TimeUtil.now())
                mViewModel.getAllCategories()
                mViewModel.updateMissionBonusInfo()
            }
        }

        // 引导未完成不跳转首页
        val genderConfirm = CommonProvider.preferenceManager.genderConfirm
        // A negative value means the guide was never completed, so the homepage is held back.
        if (genderConfirm < 0) {
            if (genderGuideBinding == null) {
                // Sets the gender to -1 (not chosen) while the guide is on screen.
                mViewModel.guestGender = -1
                mViewBinding.genderGuide.setLayoutResource(R.layout.bl_activity_gender_guide)
                genderGuideBinding = BlActivityGenderGuideBinding.bind(mViewBinding.genderGuide.inflate()).apply {
                    genderGuideSkip.visibility = View.VISIBLE
                }
                // View 的 margin 调整
                genderGuideBinding?.run {
                    f_2.n(this@BlAppOpenActivity, com.gyf.immersionbar.a_2(this@BlAppOpenActivity).a, toolbar)
                    var bottom = DimenUtils.dp2px(28)
                    val deli = CommonProvider.displayMetricsManager.getScreenWidth()
                    if (deli > 0) {
                        // Example: if dp2px(230) is 690 and the a_2 value is 72, a 1080-wide
                        // screen gives 540-690-72=-222. That times 0.4 is -88, so the dp2px(28)
                        // floor wins; a 2000-wide screen gives 238*0.4=95.
                        val childCount = (deli shr 1) - DimenUtils.dp2px(230) - com.gyf.immersionbar.a_2(this@BlAppOpenActivity).a
                        bottom = (childCount * 0.4f).toInt().coerceAtLeast(bottom)
                    }
                    val params = genderGuideTitleView.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = bottom
                    genderGuideTitleView.layoutParams = params
                }
                genderGuideBinding?.genderGuideMale?.setOnClickListener {
                    selectGender(1)
                }
                genderGuideBinding?.genderGuideFemale?.setOnClickListener {
                    selectGender(2)
                }
                genderGuideBinding?.genderGuideSkip?.setOnClickListener {
                    selectGender(0)
                }
                val thirdPartyInitializer = AppProvider.thirdPartyInitializer
                val guideTitle = genderGuideBinding?.guideTitle
                if (guideTitle != null) {
                    guideTitle.setOnClickListener { thirdPartyInitializer.onGuideTitleClick(this) }
                    guideTitle.setOnLongClickListener { true }
                }
            }
        } else {
            proceedToHomepage()
        }
    }

    // 开屏页屏蔽 Home 键和返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Home and Back so they cannot leave this screen; other keys go to
        // the default handling.
        return if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(keyCode, event)
    }

    fun selectGender(gender: Int) {
        // Until the view model reports guide status, a choice only shows a wait toast and is
        // dropped.
        if (!mViewModel.isGenderGuideStatus) {
            ToastUtils.showSystemToast(this, getString(R.string.enter_wait))
            return
        }
        // The value comes from the click listeners: 1 male, 2 female, 0 skip.
        mViewModel.guestGender = gender
        m_2.u((CommonProvider.preferenceManager as PreferenceManager).context, gender, "pref_gender_confirm")
        genderGuideBinding?.enterHint?.visibility = View.VISIBLE
        proceedToHomepage()
    }

    fun proceedToHomepage() {
        // The atomic flag turns every call after the first into a no-op, so repeated taps cannot
        // start the homepage twice.
        if (mViewModel.proceedToHomepage.compareAndSet(false, true)) {
            appViewModel?.mFacebookUriLiveData?.removeObservers(this)
            appViewModel?.mTiktokUriLiveData?.removeObservers(this)
            appViewModel?.mGoogleUriLiveData?.removeObservers(this)
            val intent = Intent(this@BlAppOpenActivity, BlHomepageActivity::class.java)
            val bundle = ActivityOptions.makeCustomAnimation(this@BlAppOpenActivity,
                R.anim.common_anim_fade_in, R.anim.common_anim_fade_out).toBundle()
            if (LogConfig.enabled) {
                Log.d("ooo", "proceedToHomepage targetUri=${mViewModel.targetUri}")
            }
            // The homepage gets a data URI only when the view model resolved one.
            mViewModel.targetUri?.let {
                intent.data = it
            }
            startActivity(intent, bundle)
            // Finishing removes this screen from the back stack.
            finish()
        }
    }
}
