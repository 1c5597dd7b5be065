/*
 * Performs one debug action on an AccountFragment, chosen by an integer kind, when invoked as a ()
 * -> Any? function. Kinds 0 to 10 have side effects such as writing identifiers and provider state
 * to the log, opening ad tools, showing dialogs or toasts, and reapplying the theme. Any other
 * kind returns a status-bar-height string. The class is itself a message supplier, so kind 0
 * passes a new instance with kind 11 to LogUtil.d, and that log line's text comes from the else
 * branch.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.applovin.sdk.AppLovinSdk
import com.facebook.appevents.internal.d_2
import app.ralbera.recharge.RalbeRaRechargeFragment
import com.facebook.appevents.m_2
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.gyf.immersionbar.f_2
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.admediation.impl.sdk.event.MessageSupplier
import com.teltavik.reader.main.ad.BlAppopenAdManager
import com.teltavik.reader.main.ad.adapter.AdEventPayload
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlAccountViewModel
import app.dialog2.showFiveStarDialog
import util.LogUtil
import app.ui.common.TipDialog

/**
 * Runs the debug action of [target] selected by [kind].
 */
class BannerLifecycleLogger(
    private val target: AccountFragment, private val kind: Int
) : () -> Any? {
    /**
     * The return value depends on the branch. Plain side effects give Unit. Kinds 4 to 6 give null
     * when the fragment has no activity. Kinds 7 and 8 give whatever the SDK call returns, and
     * unmatched kinds give a String. Each call reads target's current context and activity, so
     * results differ between attached and detached states.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val context = target.context
            // Read the cached OAID, loading it from preferences on first use
            val deviceInfoManager = CommonProvider.getDeviceInfoManager()
            // Stays empty when neither the cache nor the preferences hold a value. Example: with
            // the cache null and the preference read yielding "abc", the cache becomes "abc" and
            // oaid is "abc". The next call takes the else path and skips the preference read.
            var oaid = ""
            val cachedOaid = deviceInfoManager.oaid
            if (cachedOaid == null) {
                // The preference result is written to the cache even when it is null, and a null
                // leaves the cache unset. The next invocation then reads the preferences again.
                deviceInfoManager.oaid = m_2.p(deviceInfoManager.context, "pref_unique_oaid")
                val storedOaid = deviceInfoManager.oaid
                if (storedOaid != null) {
                    oaid = storedOaid
                }
            } else {
                oaid = cachedOaid
            }
            d_2.r(context, oaid)
            // Each LogUtil.d call below gets a supplier object built from a number instead of a
            // finished string. DebugInfoSupplier(24) is logged between tag groups. Apart from that
            // separator, every supplier and number pair appears exactly once in the whole dump, so
            // keep pairs distinct when adding lines.
            LogUtil.d("CommonProvider-AppInfoManager", DebugInfoSupplier(17))
            LogUtil.d("CommonProvider-AppInfoManager", DebugInfoSupplier(28))
            LogUtil.d("CommonProvider-AppInfoManager", DebugInfoSupplier2(8))
            LogUtil.d("CommonProvider-AppInfoManager", DebugInfoSupplier2(19))
            LogUtil.d("CommonProvider-AppInfoManager", DebugInfoSupplier2(26))
            LogUtil.d("CommonProvider", DebugInfoSupplier(24))
            LogUtil.d("CommonProvider-DeviceInfoManager", AdEventPayload(23))
            LogUtil.d("CommonProvider-DeviceInfoManager", DebugInfoSupplier(4))
            LogUtil.d("CommonProvider-DeviceInfoManager", DebugInfoSupplier(13))
            LogUtil.d("CommonProvider-DeviceInfoManager", DebugInfoSupplier(14))
            LogUtil.d("CommonProvider-DeviceInfoManager", DebugInfoSupplier(18))
            LogUtil.d("CommonProvider-DeviceInfoManager", DebugInfoSupplier(19))
            LogUtil.d("CommonProvider-DeviceInfoManager", DebugInfoSupplier(20))
            LogUtil.d("CommonProvider-DeviceInfoManager", DebugInfoSupplier(21))
            LogUtil.d("CommonProvider-DeviceInfoManager", DebugInfoSupplier(22))
            LogUtil.d("CommonProvider-DeviceInfoManager", DebugInfoSupplier(23))
            LogUtil.d("CommonProvider", DebugInfoSupplier(24))
            LogUtil.d("CommonProvider-AppConfigManager", DebugInfoSupplier(25))
            LogUtil.d("CommonProvider-AppConfigManager", DebugInfoSupplier(26))
            LogUtil.d("CommonProvider-AppConfigManager", DebugInfoSupplier(27))
            LogUtil.d("CommonProvider-AppConfigManager", DebugInfoSupplier(29))
            LogUtil.d("CommonProvider-AppConfigManager", DebugInfoSupplier2(0))
            LogUtil.d("CommonProvider-AppConfigManager", DebugInfoSupplier2(1))
            LogUtil.d("CommonProvider-AppConfigManager", DebugInfoSupplier2(2))
            LogUtil.d("CommonProvider", DebugInfoSupplier(24))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(3))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(4))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(5))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(6))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(7))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(9))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(10))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(11))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(12))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(13))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(14))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(15))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(16))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(17))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(18))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(20))
            LogUtil.d("CommonProvider-AppStateManager", DebugInfoSupplier2(21))
            LogUtil.d("CommonProvider", DebugInfoSupplier(24))
            LogUtil.d("CommonProvider-NetworkManager", DebugInfoSupplier2(22))
            LogUtil.d("CommonProvider-NetworkManager", DebugInfoSupplier2(23))
            LogUtil.d("CommonProvider-NetworkManager", DebugInfoSupplier2(24))
            LogUtil.d("CommonProvider-NetworkManager", DebugInfoSupplier2(25))
            LogUtil.d("CommonProvider", DebugInfoSupplier(24))
            // Kind 11 matches no branch, so when invoked this supplier yields
            // "ImmersionBar.getStatusBarHeight:" followed by f_2.d's value for the activity.
            // Because it uses requireActivity, it throws if the fragment is detached.
            LogUtil.d("CommonProvider-NotchUtils", BannerLifecycleLogger(target, 11))
            LogUtil.d("CommonProvider", DebugInfoSupplier(24))
            LogUtil.d("CommonProvider-PreferenceManager", DebugInfoSupplier2(27))
            LogUtil.d("CommonProvider-PreferenceManager", DebugInfoSupplier2(28))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(6))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(7))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(8))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(9))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(10))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(11))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(12))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(13))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(14))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(15))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(16))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(17))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(18))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(19))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(20))
            LogUtil.d("CommonProvider-PreferenceManager", AdEventPayload(21))
            LogUtil.d("AppProvider", DebugInfoSupplier(24))
            LogUtil.d("AppProvider-UserManager", AdEventPayload(22))
            LogUtil.d("AppProvider-UserManager", AdEventPayload(24))
            LogUtil.d("AppProvider-UserManager", AdEventPayload(25))
            LogUtil.d("AppProvider-UserManager", AdEventPayload(26))
            LogUtil.d("AppProvider-UserManager", AdEventPayload(27))
            LogUtil.d("AppProvider-UserManager", AdEventPayload(28))
            LogUtil.d("AppProvider-UserManager", AdEventPayload(29))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(0))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(1))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(2))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(3))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(5))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(6))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(7))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(8))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(9))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(10))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(11))
            LogUtil.d("AppProvider-UserManager", DebugInfoSupplier(12))
            Unit
        }

        // Assumes target.mViewModel is a BlAccountViewModel; any other type makes the cast throw
        // ClassCastException.
        1 -> {
            (target.mViewModel as BlAccountViewModel).freeReadWithAd()
            Unit
        }

        // Passes target.activity as is, with no attachment check, unlike kinds 4 to 7, which go
        // through let.
        2 -> {
            BlAdTaskUtils.openDeeplink(
                target.activity, "hap://app/com.example.quickapp/Index?kyy_source=40001"
            )
            Unit
        }

        3 -> {
            val context = target.context
            // A null context makes this as-cast fail, so this kind needs an attached fragment.
            val notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from Android O (API 26). On older versions this
            // kind logs nothing and returns Unit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 获取系统中所有已注册的渠道
                val channels = notificationManager.notificationChannels
                // An empty list gives one summary line under tag "ooo". Otherwise each channel
                // gets its own line built by LogMessage(channel, 14).
                if (channels.isEmpty()) {
                    LogUtil.d("ooo") { "当前没有已注册的 NotificationChannel" }
                } else {
                    for (channel in channels) {
                        LogUtil.d("ooo") { "${channel.id} ${channel.name} ${channel.importance}" }
                    }
                }
            }
            Unit
        }

        4 -> {
            // Kinds 4 to 6 run only with an attached activity. The let block ends in Unit, so
            // invoke returns Unit when attached and null when not.
            target.activity?.let {
                RalbeRaRechargeFragment.show(it, "", "")
                Unit
            }
        }

        5 -> {
            target.activity?.let {
                it.showFiveStarDialog()
                Unit
            }
        }

        6 -> {
            target.activity?.let {
                BlAppopenAdManager.getInstance().showAppopenAd(it)
                Unit
            }
        }

        7 -> {
            // Opens the Google Mobile Ads inspector with a no-op close listener. The branch yields
            // whatever let returns, or null when there is no activity.
            target.activity?.let { MobileAds.openAdInspector(it, OnAdInspectorClosedListener {}) }
        }

        8 -> {
            // Hands target.activity straight to AppLovinSdk.getInstance, with no null check, and
            // then opens its mediation debugger.
            AppLovinSdk.getInstance(target.activity).showMediationDebugger()
        }

        9 -> {
            // An empty GAID takes the else branch and shows the second toast, without logging or
            // calling d_2.r. A non-empty GAID is logged through MessageSupplier(gaid, 3), passed
            // to d_2.r with the context, and then the first toast is shown.
            val gaid = CommonProvider.getDeviceInfoManager().getGaId()
            if (gaid.isNotEmpty()) {
                LogUtil.d("ooo", MessageSupplier(gaid, 3))

                d_2.r(target.context, gaid)
                TipDialog.showSystemToast(target.activity, "拷贝成功");
            } else {
                TipDialog.showSystemToast(target.activity, "拷贝失败，没有gaid");
            }
            Unit
        }

        10 -> {
            // Reapplies the theme with false as the second argument, and clears the theme
            // manager's callback only after applyTheme has returned.
            AppProvider.getThemeManager().applyTheme(AppProvider.getThemeManager().currentTheme, target.activity, null)
            AppProvider.getThemeManager().setCallback(null)
            Unit
        }

        else -> {
            "ImmersionBar.getStatusBarHeight:${f_2.d(target.requireActivity())}"
        }
    }
}
