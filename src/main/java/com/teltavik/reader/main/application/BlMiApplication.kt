/*
 * Sets up the app process. It installs MultiDex, configures width-based screen adaptation, and
 * then works out whether this is the main process, trying /proc first, then
 * Application.getProcessName, then ActivityManager. Only the main process applies the locale,
 * lifecycle observer, routing and theme. Only there, and once per EnvironmentDialog instance
 * through its dialogShown flag, does it start the ad mediation SDK, analytics, the Crashlytics
 * user ID and background work. Hilt injects the lateinit fields inside super.onCreate(), so they
 * cannot be read before that call.
 */
package com.teltavik.reader.main.application

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex

import adconfig.InitializationConfiguration
import adsdk.AdMediation

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter
import com.teltavik.reader.main.ad.adapter.BlMaxMediationAdapter
import com.teltavik.reader.main.ad.adapter.BlPangleNativeMediationAdapter
import com.teltavik.reader.main.di.AppProvider

import app.core.AppEnvironment as AppConfigManagerImpl
import core.AppLifecycleManager
import app.core.AppLifecycleObserver
import app.core.AppStateManager
import app.core.EnvironmentDialog
import app.core.ThemeManager

import dagger.hilt.android.HiltAndroidApp

import java.io.BufferedReader
import java.io.FileReader
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.internal.CustomAdapt

import mediation.InitializationCallback
import mediation.MediationCore
import mediation.SeedProvider

import app.network.NetworkStateMonitor

import platform.MyPlatformAdapter

import scope.GroupLevel

import tracking.AnalyticsManager
import tracking.Navigate

import app.ui.common.ImageLoader

import app.util3.CompatUtils

@HiltAndroidApp(Application::class)
class BlMiApplication : Hilt_BlMiApplication(), CustomAdapt {

    /**
     * This runs before onCreate, so classes in secondary dex files can be loaded by everything
     * that initializes later.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    @Inject
    lateinit var appStateManager: AppStateManager
    @Inject
    lateinit var thirdPartyInitializer: EnvironmentDialog

    @Inject
    lateinit var appLifecycleManager: AppLifecycleManager

    @Inject
    lateinit var themeManager: ThemeManager

    /**
     * The new configuration is forwarded only in follow-system mode. onCreate makes the same call
     * with false and null.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 如果是跟随系统模式，同步系统主题
        if (themeManager.isFollowSystem()) {
            themeManager.syncWithSystem(true, newConfig)
        }
    }

    override fun onCreate() {

        super.onCreate()

        // Layouts are scaled by screen width against the 360 dp design width returned by
        // getSizeInDp. The full device size is used, and the user's font scale is ignored.
        AutoSizeConfig.getInstance()
            .setBaseOnWidth(true)
            .setUseDeviceSize(true).setExcludeFontScale(true)

        AppProvider.init(this).apply {
            AppProvider.setAppKey("YOUR_APP_ID", "YOUR_APP_SECRET")
        }


        // The result is true for the main process, false for any other process, and null when no
        // method can tell. For example, a cmdline of the package name followed by ":remote" and
        // NUL padding becomes "<package>:remote" after the NULs are removed, which does not match,
        // so the result is false.
        val isPrivateProcess = run {
            try {
                // 读取当前进程的命令行信息，cmdline 文件记录了进程的启动参数
                val br = BufferedReader(FileReader("/proc/${android.os.Process.myPid()}/cmdline"))
                br.use { reader ->
                    val procName = reader.readLine()?.trim()  // trim() 处理可能的换行符
                    // 检查进程名是否非空且长度大于 0
                    if (!procName.isNullOrEmpty() && procName.trim().length > 0) {
                        // 移除可能存在的 null 字符
                        // 然后检查进程名是否与包名完全相等
                        return@run procName.replace("\u0000", "") == appStateManager.context.packageName
                    }
                }
            } catch (ignored: Exception) {
                // 如果读取失败，继续执行下面的兜底方案
            }

            // ========== 兜底方案 ==========
            // 方法1：API 28+ 直接调用官方方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Application.getProcessName exists only from API 28. If it throws, the
                // ActivityManager lookup below is used instead.
                try {
                    // 直接获取当前进程名
                    return@run Application.getProcessName() == appStateManager.context.packageName
                } catch (ignored: Exception) {
                    // 调用失败，继续用方法2
                }
            }

            // 方法2：通过 ActivityManager 遍历所有运行中的进程
            // 找到当前进程的 PID，然后比较进程名
            val am = appStateManager.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
            val listOfAppProcesses = am?.runningAppProcesses ?: return@run null
            // If no entry has this process's PID, the loop ends and the result is null.
            for (processInfo in listOfAppProcesses) {
                // 如果找到当前进程
                if (processInfo.pid == android.os.Process.myPid()) {
                    // 比较进程名与包名
                    return@run processInfo.processName == appStateManager.context.packageName
                }
            }

            // 所有方法都失败，返回 null
            null
        }

        // 主进程专属的初始化
        if (isPrivateProcess == true) {

            // Everything in this block runs only when the result was true. A null result is
            // treated the same as a secondary process.
            CompatUtils.applyAppLocale(this)
            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver(appLifecycleManager, this))
            //注册路由
            if (!com.therouter.d_2.a) {
                com.therouter.c_2.a(this)
            }

            com.therouter.router.c_2.a(MyPlatformAdapter())

            // 应用主题（根据设置）
            if (themeManager.isFollowSystem()) {
                // Exactly one theme path runs: follow the system, schedule the switch alarms, or
                // cancel any alarms left from an earlier schedule.
                themeManager.syncWithSystem(false, null)
            } else if (themeManager.isScheduled()) {
                themeManager.scheduleSwitchAlarms()
            } else {
                themeManager.alarmManager.cancelAlarms()
            }
            thirdPartyInitializer.run {
                // The flag is set before any work starts, so a second pass on the same instance
                // skips the whole block.
                if (!dialogShown) {
                    dialogShown = true
                    // 初始化广告聚合 SDK
                    if (!MediationCore.initialized) {
                        // A LinkedHashMap keeps the adapters in the order they are put in: ADMOB,
                        // APPLOVIN, PANGLE.
                        val adapters = LinkedHashMap<String, Class<*>>()
                        adapters["ADMOB"] = AdmobMediationAdapter::class.java
                        adapters["APPLOVIN"] = BlMaxMediationAdapter::class.java
                        adapters["PANGLE"] = BlPangleNativeMediationAdapter::class.java
                        val adMediation = AdMediation.getInstance(context)
                        // The seed is the current time in milliseconds. Below, it is stored as a
                        // timestamp and compared by calendar day.
                        MediationCore.seedProvider = SeedProvider { System.currentTimeMillis() }
                        val configuration = InitializationConfiguration()
                        configuration.adapters = adapters
                        configuration.configFileName = "ad_positions_max.json"
                        val callback = InitializationCallback { _ ->
                            AppProvider.getAppViewModel()?.notifyInitialAdSdk()
                        }
                        val mediationCore = adMediation.core
                        // A configuration that is already set means initialization has begun
                        // elsewhere. The callback is replayed only if that run has finished, which
                        // is checked under the core's lock. Otherwise nothing is called here.
                        if (mediationCore.configuration != null) {
                            BlLogger.d({ "already initialized: $mediationCore" })
                            val initialized = synchronized(mediationCore.lock) {
                                MediationCore.initialized
                            }
                            if (initialized) {
                                callback.onInitialized("1.0")
                            }
                        } else {
                            // The configuration and callback are stored before the adapter launch
                            // below, which receives the same configuration.
                            mediationCore.configuration = configuration
                            mediationCore.callback = callback
                            var lastSeed = mediationCore.seed
                            // A seed of 0 means none is held in memory, so the persisted one is
                            // read. A missing entry gives -1. A value of the wrong type makes
                            // getLong throw, and then that entry is removed and -1 is used.
                            if (lastSeed == 0L) {
                                val preferences = PreferenceManager.getDefaultSharedPreferences(MediationCore.context)
                                lastSeed = try {
                                    preferences.getLong("ads_position_seed", -1L)
                                } catch (e: Exception) {
                                    preferences.edit().remove("ads_position_seed").apply()
                                    -1L
                                }
                            }
                            val seedProvider = MediationCore.seedProvider
                            // The new seed replaces the old one only after the old value has been
                            // saved in lastSeed for the day comparison. If no provider is set, the
                            // current time is used.
                            mediationCore.seed = (seedProvider ?: SeedProvider { System.currentTimeMillis() }).nextSeed()
                            // 同一天内累加展示次数，否则从 1 重新计数
                            val count: Int
                            // If the last seed falls on today's calendar date, the count goes up
                            // by one; otherwise it restarts at 1. For example, a stored count of 3
                            // from earlier today becomes 4, while a seed from yesterday or a value
                            // of -1 gives 1.
                            if (lastSeed > 0L) {
                                val today = Calendar.getInstance(Locale.CHINA)
                                val lastDay = Calendar.getInstance()
                                lastDay.timeInMillis = lastSeed
                                if (today.get(Calendar.YEAR) == lastDay.get(Calendar.YEAR)
                                    && today.get(Calendar.DAY_OF_YEAR) == lastDay.get(Calendar.DAY_OF_YEAR)
                                ) {
                                    // A count of -1 means the count is not loaded in memory yet.
                                    // It is then read from preferences, defaulting to 1, and a bad
                                    // entry is removed.
                                    if (mediationCore.count == -1) {
                                        val preferences = PreferenceManager.getDefaultSharedPreferences(MediationCore.context)
                                        mediationCore.count = try {
                                            preferences.getInt("ads_position_count", 1)
                                        } catch (e: Exception) {
                                            preferences.edit().remove("ads_position_count").apply()
                                            1
                                        }
                                    }
                                    count = mediationCore.count + 1
                                } else {
                                    count = 1
                                }
                            } else {
                                count = 1
                            }
                            mediationCore.count = count
                            // Both values are saved so the next launch can compare days and
                            // continue the count.
                            PreferenceManager.getDefaultSharedPreferences(MediationCore.context).edit()
                                .putLong("ads_position_seed", mediationCore.seed)
                                .apply()
                            PreferenceManager.getDefaultSharedPreferences(MediationCore.context).edit()
                                .putInt("ads_position_count", mediationCore.count)
                                .apply()
                            // 监听网络状态变化
                            val monitorContext = MediationCore.context
                            // The registered flag makes sure the receiver is registered only once.
                            // updateState records the current network state right away instead of
                            // waiting for the first broadcast.
                            if (monitorContext != null && !NetworkStateMonitor.registered) {
                                NetworkStateMonitor.registered = true
                                val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                                monitorContext.registerReceiver(NetworkStateMonitor.receiver, filter)
                                NetworkStateMonitor.refreshNetworkState(monitorContext)
                            }
                            // If the core has no scope, this launch is skipped and no adapters are
                            // initialized.
                            mediationCore.scope?.launch {
                                mediationCore.initializeAdapters(configuration)
                            }
                        }
                    }
                    // Analytics starts only when a deeplink attribution is present. When
                    // firebaseStrategy is greater than 1, it also requires the attribution to be
                    // "GG"; otherwise any attribution will do.
                    if (!Navigate.getInstance().getDeeplinkAttribution(context).isNullOrEmpty()){
                        if (AppProvider.getMiOptionManager().getOptions().firebaseStrategy > 1){
                            if (Navigate.getInstance().getDeeplinkAttribution(context) == "GG") {
                                AnalyticsManager.getInstance().initialize()
                            }
                        }else{
                                AnalyticsManager.getInstance().initialize()
                        }
                    }
                    if (AppProvider.getUserManager().isLoggedIn()) {
                        // The user ID is attached only for a logged-in user. Otherwise crash
                        // reports carry no user ID from this step.
                        Firebase.crashlytics.setUserId(AppProvider.getUserManager().getUidText())
                    }
                    // 异步启动任务
                    GroupLevel.launchInDefaultGroup {
                        initInBackground()
                    }
                }
            }
            // Debug logging and the ImageLoader development mode are checked on every main-process
            // start, even when the dialogShown block was skipped.
            if ((CommonProvider.getAppConfigManager() as AppConfigManagerImpl).isDebugBuild){
                BlLogger.isLoggingEnabled = true
                ImageLoader.debug = true
            }
        }
    }

    // 设备的设计尺寸（宽度）
    override fun getSizeInDp(): Float {
        // This is the design width in dp. For example, a 1080 px wide screen gets 3 px per dp.
        return 360f
    }

    // 决定缩放依据：true=基于宽度，false=基于高度
    override fun isBaseOnWidth(): Boolean {
        // This matches setBaseOnWidth(true) in onCreate, so both settings scale by width.
        return true
    }
}
