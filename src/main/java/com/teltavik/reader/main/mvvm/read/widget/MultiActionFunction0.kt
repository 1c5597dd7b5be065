/*
 * Routes a single argument-free callback to one of thirty behaviours picked by a fixed integer, so
 * one class can stand in for many small lambdas across reader widgets, dialogs, ad data sources,
 * billing and saved-state code. Each instance pairs a target object with a case index. invoke
 * casts the target to the type that case expects, then either forwards to a static or member
 * method or runs the inline logic. Some cases return Unit and others return a value, such as a
 * wrapper, a nullable Bundle or a message string, which is why the return type is Any?.
 */
package com.teltavik.reader.main.mvvm.read.widget


import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.tts.dialog.BlDownloadTtsEngineDialogFragment
import com.teltavik.reader.main.mvvm.tts.dialog.BlTtsSoundSettingDialogFragment

import app.talvetix.BookChannelViewHolder2 as PagedChannelViewHolder
import app.billing.AdEventTracker
import app.billing.BillingManager
import app.media.TtsController
import app.media.TtsProgressListener
import app.ui.common.TipDialog
import talvetix.TalveTixTabFragment

/**
 * target must already have the type that the chosen case casts to. Both fields are fixed at
 * construction, so an instance always runs the same branch.
 */
class MultiActionFunction0(
    val target: Any,
    val caseIndex: Int
) : Function0<Any?> {
    /**
     * A target of the wrong type makes the cast throw ClassCastException when invoke runs, not at
     * construction. Any index above 28, including negative ones, falls to the final BillingManager
     * branch.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> BlReaderVipThemeLayout.loadVipThemes(target as BlReaderVipThemeLayout)
        3 -> (target as BlDownloadTtsEngineDialogFragment).startDownload()
        4 -> (target as BlTtsSoundSettingDialogFragment).saveSoundSetting()
        18 -> (target as TalveTixTabFragment).reload()
        20 -> (target as PagedChannelViewHolder).loadNextPage()
        // Logs out first and only then creates a guest user, which is skipped when the app view
        // model is null. The toast is shown before the activity is finished.
        21 -> {
            val activity = target as BlLoginActivity
            AppProvider.getUserManager().logout()
            AppProvider.getAppViewModel()?.genGuestUser()
            TipDialog.showSystemToast(activity, "退出登录成功")
            activity.finish()
        }
        25 -> TtsProgressListener(target as TtsController)
        // Cases 26 to 28 and the else branch only build and return a message string from one
        // property of the target; nothing is logged or shown here.
        26 -> "getDeeplinkTsPlatform:${(target as AdEventTracker).platform}"
        else -> "localPurchases:${(target as BillingManager).purchases}"
    }
}
