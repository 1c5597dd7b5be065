/*
 * Backs the settings screen. initialize() copies the cache size and stored switch states into the
 * views and attaches click and check listeners, each built from this activity and an integer that
 * picks its action. onResume() refreshes the rows that can change while the screen is hidden:
 * login, night mode, follow-app switches and push-notification status. onResume() also rebuilds
 * the eye-protection tab indicator, as does updateUiElements(). updateCategoryViewState() keeps
 * the record-category switch dependent on the show-category switch.
 */
package com.teltavik.reader.main.mvvm.setting.activity

import android.os.Bundle
import android.view.View


import cache.CacheUtils

import com.facebook.appevents.m_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivitySettingBinding
import com.teltavik.reader.databinding.BlCommonToolbarBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.ActivityLongClickListener
import com.teltavik.reader.main.mvvm.book.fragment.CommentTabAdapter
import com.teltavik.reader.main.mvvm.homepage.fragment.TabClickListener
import com.teltavik.reader.main.mvvm.read.widget.SwitchCheckedListener
import com.teltavik.reader.main.mvvm.setting.viewmodel.BlSettingViewModel
import com.unity3d.services.core.di.l_2

import app.listener.SettingSwitchListener
import app.listener.CacheClearListener
import app.listener.SettingClickListener

import ui.navigator.ArcProgressView
import ui.navigator.CommonNavigator

import text.StringUtils

import app.core.UserPreferences
import manager.AppStateManager

import app.reading.menu.FunctionObserver

class BlSettingActivity : BlBaseMVVMActivity<BlActivitySettingBinding, BlSettingViewModel>() {

    /**
     * Stays empty until the first onResume(); updatePushNotificationStatus() then sets it to "开启"
     * or "关闭" to match the status text.
     */
    var notificationStatus = ""

    @JvmField var unusedFlag: Boolean = false
    var pendingFlag: Boolean = false
    /**
     * Filled in initialize() from CacheUtils.getCacheSize and shown formatted in the clear-cache
     * row.
     */
    var cacheSize: Long = 0
    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * created, before it starts, which AndroidX requires.
     */
    val activityResultLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), CacheClearListener(this))

    override fun addObserver() {
        super.addObserver()
        // Observing with this activity as lifecycle owner means upgrade errors are only delivered
        // while the screen is active.
        mViewModel.mUpgradeErrorLiveData.observe(this, FunctionObserver(l_2(this, 1)))
    }

    override fun initToolBar(binding: BlCommonToolbarBinding?) {
        super.initToolBar(binding)
        binding?.apply {
            // The divider is shown only when a toolbar binding exists; with null the block is
            // skipped.
            actionbarDivider.visibility = View.VISIBLE
        }
    }


    override fun initialize(savedInstanceState: Bundle?) {


        // The size is read once per initialize(); the row text is the description string followed
        // by the formatted size.
        cacheSize = CacheUtils.getCacheSize(this)
        mViewBinding.clearCacheSize.text = getString(R.string.clear_storage_cache_desc) + CacheUtils.formatSize(cacheSize)
        val recordPrefContext = (CommonProvider.preferenceManager as UserPreferences).context
        mViewBinding.recordBookshelfCategory.isChecked = m_2.m(recordPrefContext, recordPrefContext.getString(R.string.record_bookrack_category_pref_key), false)
        val showPrefContext = (CommonProvider.preferenceManager as UserPreferences).context
        mViewBinding.showBookshelfCategory.isChecked = m_2.m(showPrefContext, showPrefContext.getString(R.string.show_bookrack_category_pref_key), false)
        // Must run after showBookshelfCategory.isChecked is set above, because it reads that
        // state.
        updateCategoryViewState()
        if (m_2.m(this, "BOOKRACK_BOODS_RECOMMEND", false)) {
            mViewBinding.receiveBookshelfRecommend.visibility = View.VISIBLE
            mViewBinding.ivLineReceiveRecommend.visibility = View.VISIBLE
        } else {
            mViewBinding.receiveBookshelfRecommend.visibility = View.GONE
            mViewBinding.ivLineReceiveRecommend.visibility = View.GONE
        }


        // The integer passed with this activity selects the action. Numbering is per listener
        // class, so SettingClickListener 7 and TabClickListener 7 are separate.
        mViewBinding.showBookshelfCategory.setOnClickListener(SettingClickListener(this, 7))

        mViewBinding.recordBookshelfCategory.setOnClickListener(SettingClickListener(this, 0))

        mViewBinding.receiveBookshelfRecommend.setOnClickListener(SettingClickListener(this, 1))
        mViewBinding.messageNotification.setOnClickListener(SettingClickListener(this, 2))
        mViewBinding.clearCache.setOnClickListener(SettingClickListener(this, 3))


        mViewBinding.accountSecurity.setOnClickListener(SettingClickListener(this, 4))
        mViewBinding.userAgreement.setOnClickListener(SettingClickListener(this, 5))
        mViewBinding.accountLogout.setOnClickListener(TabClickListener(this, 6))
        // Attached before onResume() assigns isChecked. A CompoundButton fires its listener when
        // isChecked actually changes, so a state change found on resume reaches this listener.
        mViewBinding.switchNightModeFollowSystem.setOnCheckedChangeListener(SettingSwitchListener(this, 0))

        mViewBinding.llTimingSwitch.setOnClickListener(TabClickListener(7))
        mViewBinding.switchAppFollow.setOnCheckedChangeListener(SwitchCheckedListener(1))

        mViewBinding.switchTypefaceAppFollow.setOnCheckedChangeListener(SwitchCheckedListener(2))
        val secretPwd = m_2.p(this, "PREF_SECRETE_CATEGORY_PWD")
        val pwd = if (com.facebook.appevents.internal.d_2.D(secretPwd)) "" else secretPwd
        // The secret bookshelf entry is only offered once a password has been set
        if (!com.facebook.appevents.internal.d_2.D(pwd)) {
            mViewBinding.bookshelfSecret.visibility = View.VISIBLE
            mViewBinding.bookshelfSecretDivider.visibility = View.VISIBLE
            mViewBinding.bookshelfSecret.setOnClickListener(SettingClickListener(this, 6))
            mViewBinding.bookshelfSecret.setOnLongClickListener(ActivityLongClickListener(this, 1))
        }

        // The initial state is set before the listener is attached, so this assignment does not
        // trigger SettingSwitchListener 1.
        mViewBinding.traditionalChinese.isChecked = (CommonProvider.appStateManager as AppStateManager).isTraditionalLocale
        mViewBinding.traditionalChinese.setOnCheckedChangeListener(SettingSwitchListener(this, 1))
    }






    /**
     * Modes 0, 1 and 2 each pick a localized tip. Any other value leaves the previous text in
     * place.
     */
    fun updateEyeProtectionText(mode: Int) {
        when (mode) {
            0 -> mViewBinding.tvEyeProtectionTips.text = StringUtils.localize("保持原始显示效果")
            1 -> mViewBinding.tvEyeProtectionTips.text = StringUtils.localize(
                "仅在阅读界面开启护眼")
            2 -> mViewBinding.tvEyeProtectionTips.text = StringUtils.localize(
                "非阅读界面也开启护眼")
        }
    }


    val eyeProtectionOptions = arrayListOf("关闭", "阅读页", "全局")
    /**
     * When show-category is checked, the record switch is enabled at full alpha; when it is
     * unchecked, the switch is disabled and its row dimmed to 0.4.
     */
    fun updateCategoryViewState() {
        val isEnable = mViewBinding.showBookshelfCategory.isChecked
        mViewBinding.recordBookshelfCategory.isEnabled = isEnable
        if (isEnable) mViewBinding.recordBookshelfCategoryView.alpha = 1.0f
        else mViewBinding.recordBookshelfCategoryView.alpha = 0.4f

    }

    /**
     * A new navigator, indicator and adapter are created on every call. Because onResume() and
     * updateUiElements() both call this, the tabs are rebuilt each time and reflect the theme's
     * current mode.
     */
    fun setupTabIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(false)
        // A negative spacing of 2dp pulls adjacent tabs together so they overlap slightly.
        commonNavigator.itemSpacing = -CommonProvider.displayMetricsManager.dp2px(2f)
        commonNavigator.spacingEnabled = true
        val indicator = ArcProgressView()
        val finishPadding = CommonProvider.displayMetricsManager.dp2px(9f)
        val startPadding = CommonProvider.displayMetricsManager.dp2px(6f)
        commonNavigator.setAdapter(CommentTabAdapter(this@BlSettingActivity, finishPadding, startPadding, indicator))
        mViewBinding.magicEyeProtection.setNavigator(commonNavigator)
        // The indicator is bound only after the navigator is attached to the view.
        indicator.bind(mViewBinding.magicEyeProtection)
        val currentMode = AppProvider.themeManager.getEyeProtection()
        indicator.select(currentMode, false)
        // Keeps the tip text in step with the tab selected from the same mode value.
        updateEyeProtectionText(currentMode)
    }

    override fun onResume() {
        super.onResume()


        // Checked on every resume, so the logout row appears or disappears after a login change
        // elsewhere.
        val isLogin = AppProvider.userManager.isLoggedIn()
        mViewBinding.accountLogout.visibility = if (isLogin) View.VISIBLE else View.GONE


        val nightModeFollowSystem = AppProvider.themeManager.isFollowSystem()
        mViewBinding.switchNightModeFollowSystem.isChecked = nightModeFollowSystem
        // Following the system hides the timing row. Otherwise the row shows whether timed
        // switching is on.
        if (nightModeFollowSystem) {

            mViewBinding.llTimingSwitch.visibility = View.GONE
        } else {
            mViewBinding.llTimingSwitch.visibility = View.VISIBLE
            val timingSwitchOn = AppProvider.themeManager.isScheduled()
            mViewBinding.tvTimingSwitchStatus.text = StringUtils.localize(if (timingSwitchOn) "已开启" else "去开启")
        }
        mViewBinding.switchAppFollow.isChecked = AppProvider.themeManager.isApplyReaderNightTheme()
        mViewBinding.switchTypefaceAppFollow.isChecked = AppProvider.themeManager.isGlobalCustomTypeface
        updatePushNotificationStatus()
        setupTabIndicator()
    }
    /**
     * The status text, the red dot and notificationStatus are always updated together from one
     * check.
     */
    private fun updatePushNotificationStatus() {
        val hasNotification = com.bumptech.glide.d_2.x(this)
        if (hasNotification) {
            mViewBinding.pushNotificationStatus.text = getString(R.string.push_notification_opened)
            mViewBinding.notificationDot.visibility = View.GONE
            notificationStatus = "开启"
        } else {
            mViewBinding.pushNotificationStatus.text = getString(R.string.push_notification_closed)
            mViewBinding.notificationDot.visibility = View.VISIBLE
            notificationStatus = "关闭"
        }
    }

    /**
     * Rebuilds the eye-protection tabs after the base class refreshes its UI.
     */
    override fun updateUiElements() {
        super.updateUiElements()
        setupTabIndicator()
    }

    companion object {
        const val INITIAL_MODE = 0
    }
}
