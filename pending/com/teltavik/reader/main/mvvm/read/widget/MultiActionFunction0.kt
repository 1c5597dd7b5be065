/*
 * Routes a single argument-free callback to one of thirty behaviours picked by a fixed integer, so
 * one class can stand in for many small lambdas across reader widgets, dialogs, ad data sources,
 * billing and saved-state code. Each instance pairs a target object with a case index. invoke
 * casts the target to the type that case expects, then either forwards to a static or member
 * method or runs the inline logic. Some cases return Unit and others return a value, such as a
 * wrapper, a nullable Bundle or a message string, which is why the return type is Any?.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.facebook.d0_2
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.ralbera.viewmodel.BlRalbeRaRechargeViewModel
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import com.teltavik.reader.main.mvvm.tts.dialog.BlDownloadTtsEngineDialogFragment
import com.teltavik.reader.main.mvvm.tts.dialog.BlTtsSoundSettingDialogFragment
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.domain.capability.AndroidGatherQuickCapabilities
import com.unity3d.services.ads.offerwall.OfferwallEvent

import talvetix.TalveTixTabFragment
import app.talvetix.BookChannelViewHolder
import channel.PagedChannelViewHolder
import app.billing.AdEventTracker
import app.billing.BillingManager
import extras.BundleFactory
import app.media.Host
import app.media.HostWrapper
import observation.ObservedScopes
import observation.StateChangeObserver
import saving.BundleStateSaver
import saving.SavedValueHolder
import app.ui.common.TipDialog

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
        1 -> BlReadingSpaceSettingLayout.dismissAndShowSettings(target as BlReadingSpaceSettingLayout)
        2 -> `BlReadingTypeFaceLayout$initData$4`.create(target as BlReadingTypeFaceLayout)
        3 -> (target as BlDownloadTtsEngineDialogFragment).startDownload()
        4 -> (target as BlTtsSoundSettingDialogFragment).saveSoundSetting()
        5 -> AndroidFullscreenWebViewAdPlayer.a(target as AndroidFullscreenWebViewAdPlayer)
        6 -> WebViewAdPlayer.f(target as OfferwallEvent)
        7 -> AndroidAdQualityVersionDataSource.a(target as NoClassDefFoundError)
        8 -> AndroidAdQualityVersionDataSource.b(target as ClassNotFoundException)
        9 -> AndroidAdQualityVersionDataSource.d(target as NoSuchMethodError)
        10 -> AndroidAdQualityVersionDataSource.c(target as AndroidAdQualityVersionDataSource)
        11 -> AndroidGoogleAppIdDataSource.a(target as AndroidGoogleAppIdDataSource)
        12 -> UniversalRequestDataStoreProvider.a(target as UniversalRequestDataStoreProvider)
        13 -> AndroidDiagnosticEventRepository.b(target as AndroidDiagnosticEventRepository)
        14 -> AndroidMediationRepository.a(target as AndroidMediationRepository)
        15 -> AndroidGatherQuickCapabilities.a(target as AndroidGatherQuickCapabilities)
        16 -> BlRalbeRaRechargeViewModel.buildPaymentMethodItems(target as BlRalbeRaRechargeViewModel)
        17 -> BlReaderCommentViewModel.navigateToBindPhone(target as Activity)
        18 -> (target as TalveTixTabFragment).reload()
        19 -> (target as BookChannelViewHolder).onViewAllClick()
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
        22 -> {
            val holder = target as SavedValueHolder
            val saver = holder.saver
            // A null value is rejected with IllegalArgumentException before anything is saved, so
            // saveValue never receives null from this path.
            val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.saveValue(holder, value)
        }
        23 -> {
            val stateSaver = target as BundleStateSaver
            // The map is always empty here, so pairs is an empty array and the bundle starts with
            // no entries; its final contents are only what the registry writes into it.
            val map = emptyMap<String, Any?>()
            val pairs: Array<Pair<String, Any?>> = if (map.isEmpty()) {
                arrayOf()
            } else {
                val list = ArrayList<Pair<String, Any?>>(map.size)
                for ((key, value) in map) {
                    list.add(key to value)
                }
                list.toTypedArray()
            }
            val bundle = BundleFactory.fromPairs(*pairs)
            stateSaver.registry.saveInto(bundle)
            // An empty bundle is reported as no saved state.
            if (!bundle.isEmpty()) bundle else null
        }
        24 -> {
            val observer = target as StateChangeObserver
            // Repeats the whole notification pass for as long as drainPendingChanges returns true,
            // so changes that arrive while callbacks run are handled in a later pass.
            do {
                synchronized(observer.lock) {
                    // If a pass is already sending, for example a callback re-entering on the same
                    // thread through the reentrant monitor, this iteration sends nothing and only
                    // drains. The flag is reset in finally so a throwing callback cannot leave it
                    // stuck at true.
                    if (!observer.isSendingNotifications) {
                        observer.isSendingNotifications = true
                        try {
                            val scopeMaps = observer.scopeMaps
                            val content = scopeMaps.content
                            val size = scopeMaps.size
                            for (index in 0 until size) {
                                val scopes = content[index] as ObservedScopes
                                val invalidated = scopes.invalidated
                                val onChanged = scopes.onChanged
                                val elements = invalidated.elements
                                val metadata = invalidated.metadata
                                // Each metadata Long packs eight one-byte slots. lastIndex is size
                                // minus two, so a three-word metadata array has only words 0 and 1
                                // walked.
                                val lastIndex = metadata.size - 2
                                // Walk the set's metadata groups and notify every occupied slot.
                                if (lastIndex >= 0) {
                                    var i = 0
                                    while (true) {
                                        var slot = metadata[i]
                                        // When every byte of the word has its high bit set and its
                                        // low bit clear, no byte is below 128, so the whole word
                                        // is skipped; otherwise its bytes are checked one by one.
                                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // For every word before the last, i - lastIndex is
                                            // negative, its inverse is non-negative and the shift
                                            // yields 0, so bitCount is 8. At i == lastIndex the
                                            // inverse is -1 and the shift yields 1, so only 7
                                            // bytes are read and the loop then breaks.
                                            val bitCount = 8 - (i - lastIndex).inv().ushr(31)
                                            for (j in 0 until bitCount) {
                                                if ((slot and 0xffL) < 128L) {
                                                    // A byte below 128 marks an occupied slot, and its
                                                    // element sits at i * 8 + j; for example, word 1,
                                                    // byte 3 is elements[11]. Bytes are read from low to
                                                    // high as slot shifts right by 8 each step.
                                                    onChanged.invoke(elements[(i shl 3) + j])
                                                }
                                                slot = slot shr 8
                                            }
                                            if (bitCount != 8) {
                                                break
                                            }
                                        }
                                        if (i == lastIndex) {
                                            break
                                        }
                                        i++
                                    }
                                }
                                // Each set is cleared after its callbacks run, so an element
                                // notified in this pass is not notified again unless it is
                                // invalidated anew.
                                invalidated.clear()
                            }
                        } finally {
                            observer.isSendingNotifications = false
                        }
                    }
                }
            } while (observer.drainPendingChanges())
            Unit
        }
        // Returns a new HostWrapper around the target instead of Unit.
        25 -> HostWrapper(target as Host)
        // Cases 26 to 28 and the else branch only build and return a message string from one
        // property of the target; nothing is logged or shown here.
        26 -> "getDeeplinkTsPlatform:${(target as AdEventTracker).platform}"
        27 -> "获取Facebook用户信息失败: ${(target as d0_2).c?.a()}"
        28 -> "currency:${(target as ProductDetails.OneTimePurchaseOfferDetails).priceCurrencyCode}"
        else -> "localPurchases:${(target as BillingManager).purchases}"
    }
}
