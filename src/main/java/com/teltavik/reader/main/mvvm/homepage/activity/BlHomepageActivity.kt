/*
 * Hosts the home screen: a bottom navigation bar whose five items swap tagged fragments in a
 * shared container, plus the start-up, deep-link and tear-down work around it. initialize attaches
 * LiveData observers, hides or wires navigation items, counts launches and then fires the account,
 * activity and update requests whose results those observers receive. showFragment keeps every tab
 * fragment added and only hides or shows them, and currentFragment remembers which one is visible.
 * handleIntent runs for the launching intent (via initIntent) and for each onNewIntent; it routes
 * URIs and extras to tab switches, Talvetix tid changes, local-book import or web and deep-link
 * opening. onDestroy releases the ad receiver, book-manager listeners, billing connection and
 * observers tied to this activity.
 */
package com.teltavik.reader.main.mvvm.homepage.activity

import app.bridge.TaggedAdapter
import app.ads2.AdPositionManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.compose.material3.y7_2
import androidx.compose.runtime.j2
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.b1_2
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.google.android.play.core.appupdate.AppUpdateManager
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityHomeBinding
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.application.VipDialogCallback
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import com.teltavik.reader.main.mvvm.homepage.fragment.AccountFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BlMissionCenterFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.TalveTixFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.BookShelfTabFragment
import com.teltavik.reader.main.mvvm.homepage.fragment.CategoryMainFragment
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import app.dialog2.VipDialogs
import dimen.DimenUtils
import app.drama.ui.DramaFragment
import app.callbacks.FunctionDispatcher as AppUpdateInfoCallback
import app.callbacks.ClickDispatcher
import app.callbacks.HomepageCallback
import app.callbacks.HomepageStartedLambda
import app.callbacks.HomepageViewModelProvider
import app.callbacks.LongClickHandler
import app.callbacks.MultiTypeCallback
import app.callbacks.ObserverWrapper
import app.callbacks.StartupTask
import app.callbacks.UpdateResultHandler
import app.callbacks.UpdateStateHandler
import app.callbacks.UriLogger
import i18n.StringUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.adlog.AdLogMessage as LogMessages
import app.core.AppEnvironment
import app.core.AppStateManager as AppStateStore
import app.core.ThemeManager as ThemeStore
import app.core.UserPreferences
import app.zenvitra.NavHelper
import app.billing.BillingManager
import app.billing.FacebookSdkManager
import platform.UserActivation
import app.popup.ActionType
import app.popup.PopupFrequencyManager
import receivers.ReceiverRegistry
import res.ColorResolver
import store.HomepageStoreOwner
import tasks.SuccessListenerAdapter
import time.TimeUtil
import tools.DebugSwitch
import app.ui.common.TipDialog

class BlHomepageActivity :
    BlBaseMVVMActivity<BlActivityHomeBinding, BlHomepageViewModel>() {
    /**
     * The fragment showFragment last showed; the next switch hides it. It stays null until the
     * first tab is shown, which is how selectNavItem tells that the already-selected item still
     * has no fragment.
     */
    var currentFragment: Fragment? = null

    /**
     * unregisterUpdateListener removes this listener from appUpdateManager only when it is
     * non-null.
     */
    var installStateListener: UpdateStateHandler? = null

    /**
     * Starts false, so in day mode the first applyThemeIcons call returns early and the menu keeps
     * the icons it was inflated with; only a change of night mode swaps them.
     */
    var lastDarkTheme: Boolean = false

    /**
     * Maps each navigation item to the fragment tag showFragment adds it under and later finds it
     * by; an item id missing here makes showFragment return without touching any fragment.
     */
    val navTagMap =
        mapOf(
            R.id.nav_talvetix to "talvetix",
            R.id.nav_category to "category",
            R.id.nav_bookshelf to "bookshelf",
            R.id.nav_mission_center to "mission_center",
            R.id.nav_account to "mine",
        )
    /**
     * Resolved only on first access; mViewModel casts its value to BlHomepageViewModel on every
     * read.
     */
    private val viewModel = lazy(HomepageViewModelProvider(this, HomepageStoreOwner(this)))

    /**
     * Built on first read of appUpdateManager, whose getter casts the value to AppUpdateManager.
     */
    private val appUpdateManagerLazy = lazy(StartupTask(this, 1))

    /**
     * The launcher's results are handed to an UpdateResultHandler bound to this activity.
     */
    val updateResultLauncher =
        registerForActivityResult(b1_2(3), UpdateResultHandler(this))

    override val mViewModel: BlHomepageViewModel
        get() = viewModel.value as BlHomepageViewModel

    override fun onInTransition() {
    }

    override fun onOutTransition() {
    }

    override fun initTheme() {
    }

    /**
     * Night mode is read once here; two of the bar flags are set to the inverse of it and the bar
     * colour comes from the theme store's getBarColor(false).
     */
    override fun initStatusBar() {
        val darkTheme = AppProvider.themeManager.isNightMode()
        f_2.r(this).apply {
            e(4)
            p(!darkTheme)
            i(!darkTheme)
            h((CommonProvider.themeManager as ThemeStore).getBarColor(false))
            f()
        }
    }

    override fun initIntent() {
        super.initIntent()
        handleIntent(intent)
    }

    /**
     * The billing connection is started after the base onCreate; once it connects, StartupTask
     * with index 0 runs for this activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BillingManager
            .getInstance()
            .connectStart { StartupTask(this, 0)() }
    }

    /**
     * The observers are all attached before the account, activities and update requests at the end
     * of this method, and the default tab is selected before the launch counters are updated.
     */
    override fun initialize(bundle: Bundle?) {
        initFacebookSdk()
        onBackPressedDispatcher.addCallback(this, onBackPressed = HomepageCallback(this, 7))
        appViewModel?.mShowBookPromoteWindowLiveData?.observe(this, ObserverWrapper(HomepageCallback(this, 8), 0))
        appViewModel?.mFacebookUriLiveData?.observe(this, ObserverWrapper(HomepageCallback(this, 9), 0))
        appViewModel?.mTiktokUriLiveData?.observe(this, ObserverWrapper(HomepageCallback(this, 10), 0))
        appViewModel?.mGoogleUriLiveData?.observe(this, ObserverWrapper(HomepageCallback(this, 0), 0))
        appViewModel?.mGooglePayLiveData?.observe(this, ObserverWrapper(HomepageCallback(this, 1), 0))
        appViewModel?.mMiRpAccountLiveData?.observe(this, ObserverWrapper(HomepageCallback(this, 2), 0))
        // A VIP end time already past (paid or from a rewarded video) means a VIP that has lapsed:
        // when the account loads without VIP, the expired dialog offers renewal.
        if (AppProvider.getUserManager().getVipEndTime() in 1 until TimeUtil.now()) {
            // An end time of 0 falls outside 1 until now, so a user who never had VIP gets no
            // extra observer; when added, this one runs beside the HomepageCallback observer on
            // the same account LiveData.
            appViewModel?.mMiRpAccountLiveData?.observe(this, ObserverWrapper(j2<(Any?) -> Any?>(18, this, VipDialogCallback(WeakReference(this), javaClass.simpleName)), 0))
        }
        mViewModel.mUpgradeInfoLiveData.observe(this, ObserverWrapper(HomepageCallback(this, 3), 0))
        mViewModel.mUpgradeErrorLiveData.observe(this, ObserverWrapper(HomepageCallback(this, 4), 0))
        mViewModel.mGetActivitiesInfoLiveData.observe(this, ObserverWrapper(HomepageCallback(this, 5), 0))

        // The start-up work runs in lifecycleScope, so it is cancelled when this activity is
        // destroyed.
        lifecycleScope.launch { HomepageStartedLambda(this@BlHomepageActivity).start() }

        // 处理导航栏
        val navView = mViewBinding.bottomNavigation
        // The item is only hidden: menu.size() and getItem still count it, so tab indices used by
        // selectTabByIndex do not shift when ad compliance is required.
        if ((CommonProvider.appConfigManager as AppEnvironment).isAdComplianceRequired) {
            navView.menu.findItem(R.id.nav_mission_center).isVisible = false
        }
        // A null tint list lets each item show its drawable's own colours, which applyThemeIcons
        // sets per theme.
        mViewBinding.bottomNavigation.itemIconTintList = null
        applyThemeIcons()

        // Both a new selection and a reselection of the current item are sent to
        // UpdateResultHandler.
        navView.setOnNavigationItemSelectedListener(UpdateResultHandler(this))
        navView.setOnNavigationItemReselectedListener(UpdateResultHandler(this))

        val menuView = navView.menu
        // Each item view found by its id gets the same long-click handler; an item without a
        // matching view is skipped by the safe call.
        for (i in 0 until menuView.size()) {
            val itemView = navView.findViewById<View>(menuView.getItem(i).itemId)
            itemView?.setOnLongClickListener(LongClickHandler(0))
        }
        // 默认加载 Talvetix
        selectNavItem(R.id.nav_talvetix)
        mViewBinding.updateClose.setOnClickListener(ClickDispatcher(this, 0))
        ViewCompat.setOnApplyWindowInsetsListener(
            mViewBinding.bottomNavigation,
            MultiTypeCallback(0),
        )
        // 首次启动，标记需要激活用户
        if ((CommonProvider.appStateManager as AppStateStore).runTimes == 0) {
            UserActivation.getInstance().needActive = true
            com.facebook.appevents.m_2.x(
                (CommonProvider.preferenceManager as UserPreferences).context,
                "pref_need_user_active",
                true,
            )
        }

        // 记录启动次数与当天启动次数
        val appStateManager = CommonProvider.appStateManager as AppStateStore
        // The total launch count is raised by one and passed under the key "run_times"; for
        // example a stored 4 becomes 5.
        val runTimes = appStateManager.runTimes
        val context = appStateManager.context
        val newRunTimes = runTimes + 1
        appStateManager.runTimesCache = newRunTimes
        com.facebook.appevents.m_2.u(context, newRunTimes, "run_times")
        // The day's count restarts at 1 unless the previous launch time is positive and falls on
        // the same day; then it is one more than the cached count. Example: two earlier launches
        // today give 3, while a last launch yesterday, or the default -1, gives 1.
        var todayRunTimes = 1
        val lastRuntime = com.facebook.appevents.m_2.o(context, "last_runtime", -1L)
        if (lastRuntime > 0L && appStateManager.isSameDay(lastRuntime)) {
            // -1 marks the cache as not yet loaded; only then is it filled from the call keyed
            // "run_times_today", with 0 as the default.
            if (appStateManager.unusedCache == -1) {
                appStateManager.unusedCache = com.facebook.appevents.m_2.n(context, 0, "run_times_today")
            }
            todayRunTimes = 1 + appStateManager.unusedCache
        }
        // The cache takes the new daily count, the current time is passed as "last_runtime" for
        // the next launch's same-day test, and the count goes under "run_times_today".
        appStateManager.unusedCache = todayRunTimes
        com.facebook.appevents.m_2.v(context, "last_runtime", TimeUtil.now())
        com.facebook.appevents.m_2.u(context, appStateManager.unusedCache, "run_times_today")

        appViewModel?.activateUser(false)
        appViewModel?.getMiRpAccountInfo()
        mViewModel.getActivitiesInfo()

        // On success the update info goes to an AppUpdateInfoCallback bound to this activity with
        // false and 0.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener(SuccessListenerAdapter(AppUpdateInfoCallback(this, false, 0), 2))
    }

    /**
     * Orientation chooses the first mode argument, 4 in portrait and 1 otherwise. With
     * showStatusBar the theme bar colour is used and the light flag is set only outside night
     * mode; without it the drama background colour is used and that flag stays false.
     */
    fun applyStatusBarStyle(showStatusBar: Boolean) {
        val themeDark = AppProvider.themeManager.isNightMode()
        val portrait = resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT
        f_2.r(this).apply {
            e(if (portrait) 4 else 1)
            p(false)
            i(showStatusBar && !themeDark)
            h(
                if (showStatusBar) {
                    (CommonProvider.themeManager as ThemeStore).getBarColor(false)
                } else {
                    ColorResolver.getColor(this@BlHomepageActivity, R.color.drama_bg_color)
                },
            )
            f()
        }
    }

    val appUpdateManager: AppUpdateManager
        get() = appUpdateManagerLazy.value as AppUpdateManager

    /**
     * Returns at once when the SDK reports no support; a pending activation is then run with this
     * activity, and event 7 is tracked only for a current access token that has not expired.
     */
    private fun initFacebookSdk() {
        val sdkManager = FacebookSdkManager.getInstance()
        if (!FacebookSdkManager.isSupported()) return
        if (sdkManager.pendingActivation.get() && FacebookSdkManager.isSupported()) {
            sdkManager.activate(this, null)
        }
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken != null && !accessToken.isExpired) {
            NavHelper.trackEvent(7)
        }
    }

    /**
     * A reading bonus above 10 coins leads to one dialog and resets the bonus to 0 so it is not
     * shown again; 10 or fewer coins are left in place to add up. Example: 12 coins with the
     * FIVE_STAR_RATE flag set show the reward dialog for 12, while without the flag the frequency
     * manager decides whether the rate dialog is shown instead.
     */
    override fun onResume() {
        super.onResume()
        appViewModel?.let { viewModel ->
            // 恭喜获得阅读金币弹窗
            if (viewModel.readingBonusCoins > 10) {
                val isShow =
                    if ((CommonProvider.appStateManager as AppStateStore).getFlag("FIVE_STAR_RATE")) {
                        false
                    } else {
                        PopupFrequencyManager.shouldShow(this, ActionType.FIVE_STAR)
                    }
                if (isShow) {
                    VipDialogs.showRateDialog(this)
                } else {
                    VipDialogs.showRewardDialog(this, StringUtils.localize("恭喜获得阅读奖励"), viewModel.readingBonusCoins)
                }
                viewModel.readingBonusCoins = 0
            }
        }

        // Update info is requested again on every resume, with the result going to
        // HomepageCallback index 6.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener(SuccessListenerAdapter(HomepageCallback(this, 6), 1))
    }

    /**
     * The user is refreshed first; a view without a String tag searches with an empty tag.
     */
    fun onSearchClick(view: View?) {
        AppProvider.userManager.refreshUser()
        val tag = (view?.tag as? String) ?: ""
        NavHelper.openSearchBookActivity(tag)
    }

    /**
     * When the item is already selected, the only work left is to show its fragment if none is
     * shown yet; otherwise setting selectedItemId leaves the switch to the navigation listeners
     * set in initialize.
     */
    fun selectNavItem(itemId: Int) {
        if (mViewBinding.bottomNavigation.selectedItemId == itemId) {
            if (currentFragment == null) {
                showFragment(itemId)
            }
        } else {
            mViewBinding.bottomNavigation.selectedItemId = itemId
        }
    }

    /**
     * Indices outside 0 until the menu size are ignored, so a negative index or one past the last
     * item does nothing.
     */
    fun selectTabByIndex(index: Int) {
        val menu = mViewBinding.bottomNavigation.menu
        if (index < 0 || index >= menu.size()) return
        val itemId = menu.getItem(index).itemId
        selectNavItem(itemId)
    }

    /**
     * Of the five tabs, only Category refreshes the user before switching.
     */
    fun showFragment(itemId: Int) {
        val tag = navTagMap[itemId] ?: return

        if (itemId == R.id.nav_bookshelf || itemId == R.id.nav_talvetix) {
        } else {
            if (itemId == R.id.nav_category) {
                AppProvider.userManager.refreshUser()
            }
        }

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()

        // The previous fragment is hidden, not removed, so each tab keeps its fragment and its
        // state across switches.
        currentFragment?.let { ft.hide(it) }

        // A fragment already added under the tag is reused; otherwise a new one is created and
        // added under that tag, so the next switch to this item finds it.
        val targetFragment =
            fm.findFragmentByTag(tag)
                ?: when (itemId) {
                    R.id.nav_bookshelf -> BookShelfTabFragment()
                    R.id.nav_talvetix -> TalveTixFragment()
                    R.id.nav_category -> CategoryMainFragment()
                    R.id.nav_mission_center -> BlMissionCenterFragment()
                    R.id.nav_account -> AccountFragment()
                    else -> null
                }?.also {
                    ft.add(R.id.fragment_container, it, tag)
                }

        targetFragment?.let {
            ft.show(it)
            currentFragment = it
        }

        // Allowing state loss means a switch after the activity's state is saved does not throw;
        // the change can then be lost if the activity is restored.
        ft.commitAllowingStateLoss()
        mViewModel.fragmentSelected(itemId)

        // Missions are checked only for Talvetix and Account, with the flag true only for Account.
        if (itemId == R.id.nav_talvetix || itemId == R.id.nav_account) {
            AppProvider
                .miMissionManager
                .checkMissions(
                    this,
                    itemId == R.id.nav_account,
                    mViewModel.adInstanceId,
                )
        }
    }

    fun setBottomNavVisible(visible: Boolean) {
        mViewBinding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * When shown, the overlay's elevation and translationZ are both set to the navigation bar's
     * translationZ plus its elevation plus 1 dp, so it is drawn above the bar; for example a bar
     * at 8 dp elevation and 0 translationZ puts the overlay at 9 dp. When hidden both drop to 0,
     * and the status bar style is reset only while a DramaFragment is the current tab.
     */
    fun setPopupOverlayShown(shown: Boolean) {
        val overlay = mViewBinding.dramaPopupOverlayHost
        if (shown) {
            val navView = mViewBinding.bottomNavigation
            val navElevation = ViewCompat.getElevation(navView)
            val overlayZ =
                ViewCompat.getTranslationZ(mViewBinding.bottomNavigation) + navElevation + DimenUtils.dpToPx(1)
            ViewCompat.setElevation(overlay, overlayZ)
            ViewCompat.setTranslationZ(overlay, overlayZ)
            overlay.bringToFront()
            applyStatusBarStyle(true)
        } else {
            ViewCompat.setElevation(overlay, 0f)
            ViewCompat.setTranslationZ(overlay, 0f)
            if (currentFragment is DramaFragment) {
                applyStatusBarStyle(false)
            }
        }
        overlay.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /**
     * Intents with a data URI go through the scheme and query checks; intents without one are read
     * for tab and tid extras.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val uri = intent.data
        if (uri != null) {
            val message = UriLogger(uri, 3).invoke() as String?
            Log.d("DeeplinkAttr", message ?: "")

            val scheme = uri.scheme
            // A URI without a scheme is ignored after being logged.
            if (scheme.isNullOrEmpty()) return

            // Any scheme other than blbook or https is taken as a file to import: a loading dialog
            // is shown, the bookshelf tab selected, and the file copied off the main thread before
            // the book manager opens it.
            if (scheme != "blbook" && scheme != "https") {
                val externalPath = uri.path
                try {
                    externalPath!!.substring(externalPath.lastIndexOf("/") + 1)
                } catch (e: Exception) {
                }

                TipDialog.showLoading(this, StringUtils.localize("正在加载文件..."))
                selectNavItem(R.id.nav_bookshelf)
                lifecycleScope.launch {
                    // copyDeeplinkFile returns either the copied file's absolute path or the
                    // original URI string, and openLocalBook receives whichever one comes back.
                    val expURI = withContext(Dispatchers.IO) { copyDeeplinkFile(uri) }
                    AppProvider.miBookManager.openLocalBook(this@BlHomepageActivity, expURI, false, TaggedAdapter(this@BlHomepageActivity, 2))
                }
                return
            }

            // A tab query is applied and handling goes on; an integer tab such as "tab=2" selects
            // the item at index 2.
            uri.getQueryParameter("tab")?.let { tabParam ->
                tabParam.toIntOrNull()?.let { selectTabByIndex(it) }
            }

            // Any tid query ends handling here, even when it is not an integer and no switch
            // happens; for example "?tab=1&tid=5" selects index 1, switches to tid 5 and never
            // reaches the deeplink or url checks.
            uri.getQueryParameter("tid")?.let { tidParam ->
                tidParam.toIntOrNull()?.let { mViewModel.switchTalvetixTid(it) }
                return
            }

            // When the app view model takes the URI as a book link, nothing further runs.
            if (appViewModel?.fetchBookFromUri(this, uri) == true) {
                return
            }

            val deepLinkValue = uri.getQueryParameter("deeplink")
            val webUrlValue = uri.getQueryParameter("url")
            val stagValue = uri.getQueryParameter("stag")

            if (!com.facebook.appevents.cloudbridge.d_2.m()) {
                val manufacturer = Build.MANUFACTURER
                if (!manufacturer.equals("vivo", ignoreCase = true) &&
                    !manufacturer.equals("OPPO", ignoreCase = true) &&
                    !manufacturer.equals("Xiaomi", ignoreCase = true) &&
                    !manufacturer.equals("OnePlus", ignoreCase = true) &&
                    !manufacturer.equals("realme", ignoreCase = true)
                ) {
                    manufacturer.equals("Samsung", ignoreCase = true)
                }
            }

            com.facebook.appevents.m_2.p(
                (CommonProvider.preferenceManager as UserPreferences).context,
                "pref_push_channel",
            )

            // A deeplink value wins: it is opened when it can be handled, with the url value as
            // the fallback; a url on its own opens in the web view unless it contains "sslocal",
            // which only shows a toast.
            if (!deepLinkValue.isNullOrEmpty()) {
                if (BlAdTaskUtils.canOpenDeeplink(this, deepLinkValue)) {
                    TextUtils.isEmpty(stagValue)
                    BlAdTaskUtils.openDeeplink(this, deepLinkValue, "", "", true)
                } else if (!webUrlValue.isNullOrEmpty()) {
                    TextUtils.isEmpty(stagValue)
                    BlMiWebViewActivity.startWebViewActivity(this, webUrlValue)
                }
            } else if (!webUrlValue.isNullOrEmpty()) {
                TextUtils.isEmpty(stagValue)
                if (webUrlValue.contains("sslocal")) {
                    TipDialog.showSystemToast(this, "不支持的类型")
                } else {
                    BlMiWebViewActivity.startWebViewActivity(this, webUrlValue)
                }
            }
        } else {
            // -1 marks an absent extra; the tab is applied before the tid.
            val tid = intent.getIntExtra("intent_tid", -1)
            val tab = intent.getIntExtra("intent_tab", -1)

            if (tab > -1) {
                selectTabByIndex(tab)
            }
            if (tid > -1) {
                mViewModel.switchTalvetixTid(tid)
            }
        }
    }

    // 将外部文件复制到私有目录，失败时返回原始 Uri
    private fun copyDeeplinkFile(uri: Uri): String {
        // The name comes from the provider's DISPLAY_NAME column when the first row has one;
        // getColumnIndex gives -1 for a missing column, which leaves the name null, and a failed
        // query returns the original URI string.
        var fileName: String? = null
        try {
            contentResolver
                .query(uri, null, null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex =
                            cursor.getColumnIndex(
                                OpenableColumns.DISPLAY_NAME,
                            )
                        if (nameIndex >= 0) {
                            fileName = cursor.getString(nameIndex)
                        }
                    }
                }
        } catch (e: Exception) {
            return uri.toString()
        }

        // A file: URI has no provider to name it: its own path does (the txt parse reads the book's name and kind off it).
        if (com.facebook.appevents.internal.d_2.D(fileName)) fileName = uri.lastPathSegment
        // The time-based name is used only when neither the provider nor the URI's last segment
        // gives one.
        if (com.facebook.appevents.internal.d_2.D(fileName)) {
            fileName = "temp_" + System.currentTimeMillis()
        }

        // Taking File(...).name keeps only the last path part, so "a/../b.txt" becomes "b.txt".
        // The canonical parent check then turns away any name that still points outside filesDir;
        // for example ".." gives a destination whose parent is not filesDir, and the original URI
        // string is returned.
        val destFile = File(filesDir, File(fileName ?: "").name)
        try {
            if (destFile.canonicalFile.parentFile != filesDir.canonicalFile) {
                return uri.toString()
            }
        } catch (e: Exception) {
            return uri.toString()
        }

        var input: InputStream? = null
        var output: FileOutputStream? = null
        try {
            // A null stream returns the original URI string. The copy moves up to 1 MiB per read
            // until read returns -1, and an existing file with the same name is overwritten.
            input = contentResolver.openInputStream(uri) ?: return uri.toString()
            output = FileOutputStream(destFile)
            val BUFFER_SIZE = 1024 * 1024
            val buffer = ByteArray(BUFFER_SIZE)
            while (true) {
                val bytesRead = input.read(buffer)
                if (bytesRead == -1) {
                    break
                }
                output.write(buffer, 0, bytesRead)
            }
        } catch (e: Exception) {
            // Any read or write error returns the original URI string instead of the destination
            // path.
            return uri.toString()
        } finally {
            // Each stream is closed in its own try, so an error closing the input still lets the
            // output be closed.
            try {
                input?.close()
            } catch (e: Exception) {
            }
            try {
                output?.close()
            } catch (e: Exception) {
            }
        }

        return destFile.absolutePath
    }

    /**
     * Removes the install-state listener, when one is set, and the book promote window observers
     * for this activity.
     */
    fun unregisterUpdateListener() {
        installStateListener?.let {
            appUpdateManager.unregisterListener(it)
        }
        appViewModel?.mShowBookPromoteWindowLiveData?.removeObservers(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Ad manager clean-up runs only when an instance exists; its errors are caught and logged only
     * when DebugSwitch is enabled, so the rest of onDestroy still runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val adManager = AdPositionManager.instance
            if (adManager != null) {
                BlLogger.d(LogMessages(28))
                val context = AdPositionManager.appContext
                // The registry flag is cleared right after unregistering, so the receiver is not
                // unregistered twice.
                if (ReceiverRegistry.registered) {
                    context?.unregisterReceiver(ReceiverRegistry.receiver)
                    ReceiverRegistry.registered = false
                }
                adManager.scope?.launch(block = y7_2(adManager, null, 15) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
        } catch (e: Exception) {
            if (DebugSwitch.enabled) {
                Log.e("eee", e.message, e)
            }
        }
        // The book manager's listener holder drops its book, progress and result callbacks, so it
        // keeps none of them after this activity is gone.
        val listenerHolder = AppProvider.miBookManager.getListenerHolder()
        listenerHolder.bookListener = null
        listenerHolder.progressListener = null
        listenerHolder.resultCallback = null
        unregisterUpdateListener()
        val billingManager = BillingManager.getInstance()
        // The billing connection is ended and the shared instance cleared only when the client is
        // ready; otherwise both are left as they are.
        if (billingManager.billingClient.isReady) {
            billingManager.billingClient.endConnection()
            BillingManager.instance = null
        }
        appViewModel?.cancelFacebookAppLinkJob()
        appViewModel?.mFacebookUriLiveData?.removeObservers(this)
        appViewModel?.mTiktokUriLiveData?.removeObservers(this)
        appViewModel?.mGoogleUriLiveData?.removeObservers(this)
        appViewModel?.mShowBookPromoteWindowLiveData?.removeObservers(this)
    }

    /**
     * After the base UI refresh the navigation icons are re-applied, and applyThemeIcons itself
     * skips the work when night mode has not changed.
     */
    override fun updateUiElements() {
        super.updateUiElements()
        applyThemeIcons()
    }

    /**
     * lastDarkTheme is updated before the icons are swapped, so only a real change of night mode
     * rebuilds them. Night mode uses the night selector for both text selector fields, while day
     * mode clears the night one to -1; tint() then applies whichever was set.
     */
    fun applyThemeIcons() {
        val isDarkTheme = AppProvider.themeManager.isNightMode()
        if (lastDarkTheme == isDarkTheme) return
        lastDarkTheme = isDarkTheme

        if (AppProvider.themeManager.isNightMode()) {
            mViewBinding.bottomNavigation.menu.findItem(R.id.nav_talvetix).setIcon(R.drawable.bl_main_tab_icon_bookstore_night)
            mViewBinding.bottomNavigation.menu.findItem(R.id.nav_category).setIcon(R.drawable.bl_main_tab_icon_navigation_night)
            mViewBinding.bottomNavigation.menu.findItem(R.id.nav_bookshelf).setIcon(R.drawable.bl_main_tab_icon_bookrack_night)
            mViewBinding.bottomNavigation.menu.findItem(R.id.nav_mission_center).setIcon(R.drawable.bl_main_tab_icon_mission_night)
            mViewBinding.bottomNavigation.menu.findItem(R.id.nav_account).setIcon(R.drawable.bl_main_tab_icon_account_night)
            val navView = mViewBinding.bottomNavigation
            navView.nightTextSelectorRes = R.drawable.bl_main_tab_text_selector_night
            navView.textSelectorRes = R.drawable.bl_main_tab_text_selector_night
            navView.tint()
        } else {
            mViewBinding.bottomNavigation.menu.findItem(R.id.nav_talvetix).setIcon(R.drawable.bl_main_tab_icon_bookstore_day)
            mViewBinding.bottomNavigation.menu.findItem(R.id.nav_category).setIcon(R.drawable.bl_main_tab_icon_navigation_day)
            mViewBinding.bottomNavigation.menu.findItem(R.id.nav_bookshelf).setIcon(R.drawable.bl_main_tab_icon_bookrack_day)
            mViewBinding.bottomNavigation.menu.findItem(R.id.nav_mission_center).setIcon(R.drawable.bl_main_tab_icon_mission_day)
            mViewBinding.bottomNavigation.menu.findItem(R.id.nav_account).setIcon(R.drawable.bl_main_tab_icon_account_day)
            val navView = mViewBinding.bottomNavigation
            navView.nightTextSelectorRes = -1
            navView.textSelectorRes = R.drawable.bl_main_tab_text_selector_day
            navView.tint()
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
