/*
 * Builds one labelled line of debug text for each index: invoke picks a branch by index and
 * returns a "label:value" string. The values come from the user manager, the device info manager,
 * the app info and config managers, or Build fields. Every call reads the shared AppProvider and
 * CommonProvider singletons, so the text shows login, VIP and device state at the moment of the
 * call. Index 24 yields a divider. Any index outside 0..28 falls through to reading the channel
 * from manifest metadata. Indices 4 and 18 also write back into the device info manager's cached
 * fields.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.main.di.AppProvider
import app.ui.common.ImageLoader
import app.core.AppEnvironment
import java.net.NetworkInterface
import java.util.Collections

/**
 * Each instance is bound to one index, so building suppliers for 0..28 in order gives the full
 * report in order. The return type is Any because index 16 returns Unit rather than a string.
 */
class DebugInfoSupplier(val index: Int) : Function0<Any> {

    override operator fun invoke(): Any {
        return when (index) {
            0 -> {
                "getCuId:" + AppProvider.getUserManager().getCacheKey()
            }
            1 -> {
                val userManager = AppProvider.getUserManager()
                // A logged-out user gets an empty header, so the line reads "getHeader:" with
                // nothing after it.
                val header = if (userManager.isLoggedIn()) {
                    userManager.getUser()?.header
                } else {
                    ""
                }
                "getHeader:" + header
            }
            2 -> {
                "isVip:" + AppProvider.getUserManager().isVip()
            }
            3 -> {
                "isVipExpired:" + AppProvider.getUserManager().isVipExpired()
            }
            4 -> {
                val deviceInfoManager = CommonProvider.getDeviceInfoManager()
                var macAddress = ""
                // Android 10 及以上不读取 MAC 地址
                if (Build.VERSION.SDK_INT < 29) {
                    // Lookup order is the in-memory field, then the saved preference, then the
                    // wlan0 interface. The first hit wins and the later sources are not touched.
                    val cached = deviceInfoManager.macAddress
                    if (cached != null) {
                        macAddress = cached
                    } else {
                        // A saved value is copied into the in-memory field, so later calls stop at
                        // the first check.
                        val saved = com.facebook.appevents.m_2.p(deviceInfoManager.context, "pref_mac_address")
                        if (saved != null) {
                            deviceInfoManager.macAddress = saved
                            macAddress = saved
                        } else {
                            // Only an interface named wlan0, in any case, is read. A missing
                            // interface, an empty hardware address or any exception leaves the
                            // field as an empty string, not null.
                            deviceInfoManager.macAddress = try {
                                val wlan = Collections.list(NetworkInterface.getNetworkInterfaces())
                                    .firstOrNull { it.name.equals("wlan0", ignoreCase = true) }
                                wlan?.hardwareAddress?.takeIf { it.isNotEmpty() }
                                    ?.joinToString(":", transform = { String.format("%02X", it) }) ?: ""
                            } catch (e: Exception) {
                                ""
                            }
                            // 系统返回的占位地址视为无效
                            if ("02:00:00:00:00:00".equals(deviceInfoManager.macAddress, ignoreCase = true)) {
                                deviceInfoManager.macAddress = ""
                            }
                            // Only a non-empty address is persisted. An empty one lives only in
                            // the in-memory field, so a new process probes the interface again.
                            if (!TextUtils.isEmpty(deviceInfoManager.macAddress)) {
                                com.facebook.appevents.m_2.w(
                                    deviceInfoManager.context,
                                    "pref_mac_address",
                                    deviceInfoManager.macAddress
                                )
                            }
                            macAddress = deviceInfoManager.macAddress ?: ""
                        }
                    }
                }
                "getMacAddress:" + macAddress
            }
            5 -> {
                "getVipEnd:" + AppProvider.getUserManager().getVipEndTime()
            }
            6 -> {
                "isPaymentUser:" + AppProvider.getUserManager().isPaymentUser()
            }
            7 -> {
                "chargeUser:" + (AppProvider.getUserManager().getRpAccount()?.isPaymentUser()
                    ?: 0).toString()
            }
            8 -> {
                "getExpLevel:" + (AppProvider.getUserManager().getTaskAccount()?.getExpLevel()
                    ?: 0).toString()
            }
            9 -> {
                "getReward:" + (AppProvider.getUserManager().getTaskAccount()?.getReward()
                    ?: 0).toString()
            }
            10 -> {
                val disableSplashAds = if (!AppProvider.getUserManager().isVip()) {
                    CommonProvider.getAppConfigManager()
                    false
                } else {
                    true
                }
                "disableSplashAds:" + disableSplashAds
            }
            11 -> {
                "getCType:" + AppProvider.getUserManager().genderCode
            }
            // Maps gender code 2 to 1 and every other code, including 1, to 2.
            12 -> {
                "getReverseCType:" + if (AppProvider.getUserManager().genderCode == 2) 1 else 2
            }
            13 -> {
                "getAndroidId:" + CommonProvider.getDeviceInfoManager().androidId
            }
            14 -> {
                "getDeviceId:" + CommonProvider.getDeviceInfoManager().uniqueDeviceId
            }
            15 -> {
                "当前没有已注册的 NotificationChannel"
            }
            16 -> {}
            17 -> {
                "getVersionName:" + CommonProvider.getAppInfoManager().appVersion
            }
            18 -> {
                val deviceInfoManager = CommonProvider.getDeviceInfoManager()
                var oaid = deviceInfoManager.oaid
                // A null field falls back to the saved preference. The result is stored back even
                // when it is null, so a missing value is looked up again on each call and reported
                // as empty.
                if (oaid == null) {
                    deviceInfoManager.oaid =
                        com.facebook.appevents.m_2.p(deviceInfoManager.context, "pref_unique_oaid")
                    oaid = deviceInfoManager.oaid ?: ""
                }
                "getOAID:" + oaid
            }
            19 -> {
                CommonProvider.getDeviceInfoManager()
                "getModel:" + Build.MODEL
            }
            20 -> {
                CommonProvider.getDeviceInfoManager()
                Build.BRAND
                "getBrand:" + Build.BRAND
            }
            21 -> {
                CommonProvider.getDeviceInfoManager()
                "getAndroidVersion:" + Build.VERSION.RELEASE
            }
            22 -> {
                "getScreenWidth:" + CommonProvider.getDeviceInfoManager().context
                    .getResources().getDisplayMetrics().widthPixels
            }
            23 -> {
                "getScreenHeight:" + CommonProvider.getDeviceInfoManager().context
                    .getResources().getDisplayMetrics().heightPixels
            }
            24 -> {
                "------------------------------------------"
            }
            // Indices 25 to 27 cast the config manager to AppEnvironment; a manager of any other
            // type throws ClassCastException.
            25 -> {
                "isTestMode:" + (CommonProvider.getAppConfigManager() as AppEnvironment).isDebugBuild
            }
            26 -> {
                "isBetaMode:" + (CommonProvider.getAppConfigManager() as AppEnvironment).isBetaBuild
            }
            27 -> {
                "isDebugMode:" + (CommonProvider.getAppConfigManager() as AppEnvironment).isNonRelease
            }
            28 -> {
                "getVersionCode:" + CommonProvider.getAppInfoManager().versionCodeInfo
            }
            else -> {
                // getMetaData
                val appConfigManager = CommonProvider.getAppConfigManager() as AppEnvironment
                // The channel stays empty when the metadata bundle or its key is absent or the
                // lookup throws. The error is logged only when ImageLoader.debug is set.
                var channel = ""
                val context: Context = appConfigManager.context
                try {
                    val info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    val value = info.metaData?.getString("UMENG_CHANNEL")
                    if (value != null) {
                        channel = value
                    }
                } catch (e: Exception) {
                    if (ImageLoader.debug) {
                        Log.e("eee", e.message, e)
                    }
                }
                "getMetaData:" + channel
            }
        }
    }
}
