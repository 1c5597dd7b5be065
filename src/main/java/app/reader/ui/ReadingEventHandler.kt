/*
 * Routes asynchronous results from the reading screen's view models, ad managers, deep links and
 * payment checks back into one reading activity. Each instance is built with an activity and a
 * fixed integer event id, and that id chooses the branch that runs on every call to invoke. The
 * payload arrives untyped and is cast to the type each branch expects. Branches then drive the
 * activity's view model, reading controller, bindings, banner and rewarded ad managers and
 * dialogs. Several branches share one-shot flags on the view model, such as cacheIsVip,
 * ttsRewardedAdAutoPause, waitForTempVipRewardedAd and loadingCount, so the order in which events
 * arrive decides what they do.
 */
package app.reader.ui

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.runtime.q1_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlActivityReadingNewBinding
import com.teltavik.reader.databinding.BlDialogQuotaBonusBinding
import com.teltavik.reader.databinding.BlDialogVipSuccessBinding
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.ad.BlBannerAdManager
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.data.BlUnlockQuota
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.net.result.BlTYBookTopUser
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import com.teltavik.reader.main.mvvm.read.widget.BlReadMenu
import app.dialog.DialogUtils
import app.dialog2.DismissClickListener
import app.dialog2.TempVipClickListener
import app.dialog2.findContentView
import app.dialog2.ReaderAdDialogs
import app.dialog2.VipDialogsKt
import app.dialog.DialogClickListener
import app.dialog.ActionClickListener
import app.core.AppEnvironment
import app.core.UserPreferences
import app.core.AppStateManager as CoreAppStateManager
import app.deeplink.DeeplinkLogMessage
import app.navigation.BookNavigator
import app.popup.PopupFrequencyManager
import app.popup.ActionType
import app.integration.DispatchAdapter
import app.ads.AdDeferredAction
import app.media.MediaControllerManager
import app.media.AudiobookUtils
import app.ui.common.ImageLoader
import app.ui.common.TipDialog
import app.reader.tasks.ChargeStatus
import app.reader.tasks.TaskStatus
import app.util.StringUtils
import app.util.TimeUtil
import reader.ui.ReadingController
import reader.ui.AdPositionChecker
import dialog.DialogBuilder

/**
 * The event id never changes after construction, so one instance serves one kind of payload. The
 * activity is the single entry point to the view models, bindings, controller and ad managers used
 * below.
 */
class ReadingEventHandler(val readingActivity: BlReadingNewActivity, val eventId: Int) : (Any?) -> Unit {

    /**
     * Most branches use a safe cast, so a payload of the wrong type becomes null and the branch
     * does little or nothing. Any id outside 0..28 falls to the final branch, which expects an
     * Int.
     */
    override fun invoke(p1: Any?) {
        val t = readingActivity
        when (eventId) {
            0 -> {
                // A delivered chapter list is installed, initialised and loaded before anything
                // else.
                val chapterList: ChapterList? = p1 as? ChapterList
                if (chapterList != null) {
                    t.setChapterList(chapterList)
                    t.initChapters()
                    t.loadChapters(false, null)
                }
                // This fetch runs even when no list arrived, so a null payload still starts an
                // asynchronous chapter list request.
                t.mViewModel.asyncFetchChapterList()
            }

            // 刷新页面信息
            1 -> {
                val pos: Int? = p1 as? Int
                // The payload is read but not passed on; the page is refreshed from the activity's
                // own state.
                t.refreshReadingPage()
            }

            2 -> {
                val pos: Int? = p1 as? Int
                // Only a positive amount extends temporary VIP, and zero or negative values are
                // ignored. The view model updates its expiry tracking only after the preference
                // has changed.
                if (pos != null && pos > 0) {
                    val appPrefs = CommonProvider.getPreferenceManager() as UserPreferences
                    appPrefs.extendTempVip(pos)
                    t.mViewModel.updateWaitingForTempVipExpire()
                }

            }
            3 -> {
                val pos: Int? = p1 as? Int
                // Starts the rewarded ad for the temporary VIP interstitial entry point, whatever
                // the payload holds.
                t.showRewardedAd(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_INTERSTITIAL)
            }
            4 -> {
                val pos: Int? = p1 as? Int
                // Opens the bottom status screen with the source name and id held by the view
                // model.
                BookNavigator.openBottomStatus(t, "底部状态栏", t.mViewModel.sourceName, t.mViewModel.sourceId, true)
            }
            5 -> {
                val unlock: BlUnlockQuota? = p1 as? BlUnlockQuota
                val quota: Number? = unlock?.quota
                // The bonus dialog needs an unlock object with a positive quota. A null object, a
                // null quota or a quota of zero goes to the else branch, which reports
                // REWARDED_FAIL to the controller.
                if (unlock != null && quota != null && quota.toInt() > 0) {
                    t.readingController?.let { readingController ->
                        readingController.getQuotaManager().setDialogShownTime()
                        val activity: BlReadingNewActivity = readingController.activity
                        val dialogView: View = LayoutInflater.from(activity)
                            .inflate(R.layout.bl_dialog_quota_bonus, null)
                        val binding = BlDialogQuotaBonusBinding.bind(dialogView)

                        val progressBar: ProgressBar = binding.quotaBonusMissionProgressBar
                        val missionView: View = binding.quotaBonusMissionView

                        val title = unlock.title
                        val titleTextView: TextView = binding.quotaBonusTitle
                        titleTextView.setText(title)

                        val textView: TextView = binding.quotaBonusText
                        textView.setText("免费看" + unlock.quota + "章")

                        // The exposure event for ADD_QUOTA_SECOND is logged as soon as the dialog
                        // content is prepared.
                        BlRewardedAdManager.getInstance().onRewardedAdEvent(BlRewardedAdManager.VideoEntryPoint.ADD_QUOTA_SECOND, "曝光")
                        val button: TextView = binding.quotaBonusButton
                        // The button offers the quota manager's current quota, not the quota in
                        // the payload, so the two numbers can differ.
                        button.setText(StringUtils.convert("再看一个，多解锁" + readingController.getQuotaManager().getQuota() + "章"))

                        // A missing count or total defaults to zero, and a zero total always hides
                        // the mission row through the check below.
                        var quotaCount: Int = unlock.getQuotaCount() ?: 0
                        var quotaTotal: Int = unlock.getQuotaTotal() ?: 0
                        // The mission row is shown only when the total is positive and the count
                        // lies in 0..total; 8 and 0 are View.GONE and View.VISIBLE. With count 2
                        // and total 3 the bar shows 2 of 3, and the button switches to the
                        // last-video text because 2 equals 3 minus 1. With count 3 and total 3 the
                        // row is hidden again and the success texts replace the title, body and
                        // button. With count 4 and total 3 the row stays hidden.
                        if (quotaCount !in 0..quotaTotal || quotaTotal <= 0 || quotaTotal < quotaCount) {
                            missionView.visibility = 8
                        } else {
                            missionView.visibility = 0
                            val missionTitle: TextView = binding.quotaBonusMissionTitle
                            missionTitle.setText("看够" + quotaTotal + "个视频解锁全文(" + quotaCount + "/" + quotaTotal + ")")
                            progressBar.max = quotaTotal
                            progressBar.progress = quotaCount
                            if (quotaCount == quotaTotal) {
                                missionView.visibility = 8
                                titleTextView.setText(StringUtils.convert("解锁成功，恭喜获得"))
                                textView.setText("全站免费看")
                                button.setText(StringUtils.convert("知道了"))
                            } else if (quotaCount == quotaTotal - 1) {
                                button.setText(StringUtils.convert("再看一个，解锁全文"))
                            }
                        }
                        val builder = DialogBuilder()
                        builder.view(dialogView)
                        // Neither the back key nor an outside touch closes this dialog, so it ends
                        // only through the close view or the button's listener.
                        builder.cancelable = false
                        builder.canceledOnTouchOutside = false
                        builder.styleRes = R.style.Martian_DialogFragment_FullScreen
                        builder.setDismissListener(DispatchAdapter(23))
                        // Both click listeners need the handle that show returns, so they are
                        // attached only after the dialog is shown.
                        val handle = builder.build(activity)
                        val closeView: View = binding.quotaBonusCloseView
                        closeView.setOnClickListener(DismissClickListener(handle, 2))
                        // The listener gets the same total and count that chose the texts above,
                        // together with the binding it may update and the controller.
                        button.setOnClickListener(
                            AdPositionChecker(
                                quotaTotal,
                                quotaCount,
                                handle,
                                binding,
                                readingController
                            )
                        )
                    }
                    // Unlock state is refreshed after the dialog is built, and the call is skipped
                    // when there is no controller.
                    t.readingController?.refreshUnlockState()
                } else {
                    val readingController: ReadingController? = t.readingController
                    if (readingController != null) {
                        readingController.handleTaskStatus(TaskStatus.REWARDED_FAIL)
                    }
                }
            }
            7 -> {
                val account: MartianRPAccount? = p1 as? MartianRPAccount
                // Task account info is requested only when the user manager has no current user,
                // and the payload account is not used.
                if (AppProvider.getUserManager().getCurrentUser() == null) {
                    t.appViewModel?.getMiTaskAccountInfo()
                }

                val isVip: Boolean = t.mViewModel.isVip
                // cacheIsVip remembers the last VIP state handled here, so the work below runs
                // only when the state changes. A change from false to true runs the VIP setup
                // once, and a second true event is skipped.
                if (t.mViewModel.cacheIsVip != isVip) {
                    t.mViewModel.cacheIsVip = isVip
                    if (isVip) {
                        t.mViewModel.resetReadingHint()

                        // The content container's bottom padding is recomputed with
                        // getContentPaddingBottom(true). Only the bottom edge is set; the other
                        // edges become zero. The container is the scroll container's content
                        // frame (fl_content); its binding has no pageLayout.
                        val contentPaddingBottom: Int = t.mViewModel.getContentPaddingBottom(true)
                        (t.mViewBinding as BlActivityReadingNewBinding).readingScrollContainer
                            .contentLayout.setPadding(0, 0, 0, contentPaddingBottom)

                        val bannerAdManager: BlBannerAdManager? = t.bannerAdManager
                        // The banner is removed first. The page ad cursors are then destroyed
                        // before the controller clears its page ads.
                        bannerAdManager?.removeBannerAd()

                        val readingController2: ReadingController? = t.readingController
                        if (readingController2 != null) {
                            readingController2.getPageAdManager()?.destroyPageAdCursors()
                            readingController2.clearPageAds()
                        }

                        val paymentStatus: Int? = t.appViewModel?.getPaymentStatus()
                        // Only a payment status equal to 2 resets the status to 0 and runs the
                        // promote payment check. The recharge flag then chooses between a plain
                        // toast and the VIP success dialog.
                        if (paymentStatus != null && paymentStatus == 2) {
                            t.appViewModel?.setPaymentStatus(0)
                            t.appViewModel?.checkPromotePayment(t.applicationContext)

                            val ralbeRaRecharged: Boolean? = t.appViewModel?.getRalbeRaRecharged()
                            if (ralbeRaRecharged != null && ralbeRaRecharged) {
                                TipDialog.showSystemToast(t, StringUtils.convert("充值成功"))
                            } else {
                                VipDialogsKt.showVipSuccessDialog(t)
                            }
                        }

                        // resetPageContent is a one-shot flag. It is cleared first so that the
                        // reload from page 0 happens once; otherwise the current page is only
                        // refreshed.
                        if (t.mViewModel.getResetPageContent()) {
                            t.mViewModel.setResetPageContent(false)
                            val readingController3: ReadingController? = t.readingController
                            if (readingController3 != null) {
                                readingController3.pageIndex = 0
                                readingController3.reloadContent()
                            }
                        } else {
                            t.refreshReadingPage()
                        }
                        // The floating ad-free element is updated from the view model after the
                        // content has been reloaded or refreshed.
                        t.showFloatAdFree(t.mViewModel.showFloatAdFree())
                    } else {
                        // Losing VIP does none of the ad cleanup above and only refreshes the
                        // page.
                        t.refreshReadingPage()
                    }
                }
            }
            11 -> {
                val chapterList: ChapterList? = p1 as? ChapterList
                // A null list leaves the current chapter list in place, but the bookkeeping below
                // still runs.
                if (chapterList != null) {
                    t.setChapterList(chapterList)
                }
                // The book wrapper is found by source string, its last read chapter size is
                // updated and the wrapper is saved back to the store.
                val bookWrapper: BookWrapper? = AppProvider.getMiBookManager().bookshelf().getBookBySource(t.mViewModel.sourceString)
                if (bookWrapper != null) {
                    bookWrapper.updateLastReadChapterSize()
                    AppProvider.getMiBookManager().bookshelf().updateBookItem(bookWrapper)
                }
                // Chapters are initialised and loaded here only when the view model holds no local
                // chapter list.
                if (t.mViewModel.getLocalChapterList() == null) {
                    t.initChapters()
                    t.loadChapters(false, null)
                }
            }
            12 -> {
                val bookData: BlTYInitialBook? = p1 as? BlTYInitialBook
                if (bookData != null) {
                    // The promote LiveData is cleared before the dialog opens, and nothing happens
                    // for a null payload.
                    t.appViewModel?.mShowBookPromoteWindowLiveData?.value = null
                    VipDialogsKt.showBookPromoteDialog(t, bookData)
                }
            }
            13 -> {
                val unit: Unit = p1 as Unit
                // The branch is chosen by the enum ordinal, not the constant, so reordering
                // ChargeStatus changes which branch runs. Ordinals 1, 2 and 4 have their own
                // handling, and every other ordinal takes the else branch.
                when (t.mViewModel.getChargeStatus().ordinal) {
                    1 -> {
                        t.mViewModel.resetChargeStatus()
                    }
                    2 -> {
                        // The status is set to AUTO_ADD_QUOTA before the page refresh.
                        t.mViewModel.setChargeStatus(ChargeStatus.AUTO_ADD_QUOTA)
                        t.refreshReadingPage()
                    }
                    4 -> {
                        // The charge state is refreshed with false before the status resets.
                        t.readingController?.refreshChargeState(false)
                        t.mViewModel.resetChargeStatus()
                    }
                    else -> {
                        // autoPaused is cleared whenever it was set. Auto play restarts through
                        // pauseAutoPlay(false) only for VIP readers.
                        if (t.autoPaused) {
                            t.autoPaused = false
                            if (t.mViewModel.isVip) {
                                t.pauseAutoPlay(false)
                            }
                        }
                        val readingController: ReadingController? = t.readingController
                        if (readingController != null) {
                            // The controller receives PAUSE_BY_POPUP_WINDOW for every status
                            // outside the three handled ordinals.
                            readingController.handleTaskStatus(TaskStatus.PAUSE_BY_POPUP_WINDOW)
                        }
                    }
                }
            }
            14 -> {
                val rechargeOrder: BlMiRechargeOrder? = p1 as? BlMiRechargeOrder
                if (rechargeOrder != null) {
                    // The order id is stored on the view model before checkOrderStatus, which
                    // takes no arguments, and the pay LiveData is cleared afterwards.
                    t.appViewModel?.roid = rechargeOrder.roid
                    t.appViewModel?.checkOrderStatus()
                    t.appViewModel?.mGooglePayLiveData?.value = null
                }
            }

            16 -> {
                val nonRelease1 = CommonProvider.getAppConfigManager() as AppEnvironment
                // Non-release builds call grantTempVip with 1 straight away and show no ad.
                // Release builds show the pay center rewarded ad.
                if (nonRelease1.isNonRelease) {
                    t.grantTempVip(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_PAY_CENTER, 1)
                } else {
                    t.showRewardedAd(BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_PAY_CENTER)
                }
            }
            17 -> {
                val pos: Int? = p1 as? Int
                // The bottom cache status is set only when the menu binding has a root view.
                if (t.readMenuBinding?.rootView != null) {
                    t.readMenuBinding?.rootView?.setBottomCacheStatus(pos!!)
                }
            }
            19 -> {
                val pos: Int? = p1 as? Int
                t.updateReadingStatus()
            }
            20 -> {
                val pair: Pair<Any?, Any?>? = p1 as? Pair<Any?, Any?>
                if (pair != null) {
                    val left: Int? = pair.first as? Int
                    // Only a pair whose first element is the Int 0 counts. Result code 205 is set
                    // on the activity before the controller is told the book was removed.
                    if (left != null && left == 0) {
                        t.setResult(205)
                        t.readingController?.onBookRemoved()
                    }
                }
            }
            21 -> {
                val book: BlTYBookTopUser? = p1 as? BlTYBookTopUser
                val user = t.mViewModel.getTyBookTopUser()
                // The payload is not read. The friends view is shown only when the view model's
                // top user exists and has read books. A null user or an empty list hides the view;
                // 8 is GONE and 0 is VISIBLE.
                val value: List<TYBookItem> = user?.readBooks ?: mutableListOf()
                if (user == null || value.isEmpty()) {
                    val readingMenu: BlReadMenu? = t.readMenuBinding?.rootView
                    if (readingMenu != null) {
                        val value2: View? = t.readMenuBinding?.rootView?.bookFriendsView
                        if (value2 != null) {
                            value2.visibility = 8
                        }
                    }
                } else {
                    val readingMenu: BlReadMenu? = t.readMenuBinding?.rootView
                    if (readingMenu != null) {
                        val value2: View? = t.readMenuBinding?.rootView?.bookFriendsView
                        if (value2 != null) {
                            value2.visibility = 0
                        }
                    }
                }
            }

            22 -> {
                val unit: Unit = p1 as Unit
                // The self-triggered flag is used up here. A typeface refresh started by this
                // activity clears the flag and skips notifyFontChanged, and any other refresh
                // notifies.
                if (t.mViewModel.isSelfTriggeredRefreshTypeface) {
                    t.mViewModel.isSelfTriggeredRefreshTypeface = false
                } else {
                    t.notifyFontChanged()
                }
            }
            23 -> {
                val rewardedStatus: BlRewardedAdManager.RewardedStatus? =
                    p1 as? BlRewardedAdManager.RewardedStatus
                // Load results for other ad instances are ignored by comparing instanceId with the
                // view model's adInstanceId.
                if (rewardedStatus != null && rewardedStatus.instanceId == t.mViewModel.adInstanceId) {
                    if (!rewardedStatus.success) {
                        TipDialog.showSystemToast(t, "视频加载失败")
                        val entryPoint: BlRewardedAdManager.VideoEntryPoint? = rewardedStatus.entryPoint
                        // The failure event and the temporary VIP expiry handling apply only to
                        // temporary VIP entry points; other failures only show the toast.
                        if (entryPoint != null && entryPoint.isTempVipAdType()) {
                            BlRewardedAdManager.getInstance()
                                .onRewardedAdEvent(rewardedStatus.entryPoint, "加载失败")
                            if (t.mViewModel.isWaitingForTempVipExpire) {
                                t.handleTempVipExpire()
                            }
                        }
                    } else if (t.mViewModel.waitForTempVipRewardedAd) {
                        t.mViewModel.waitForTempVipRewardedAd = false
                        ReaderAdDialogs.showTempVipRewardedAd(t)
                    }
                    // The load LiveData is cleared only for the matching instance, so results for
                    // other instances stay in place.
                    BlRewardedAdManager.getInstance().mAdLoadLiveData.value = null
                }
            }
            24 -> {
                val rewardedStatus: BlRewardedAdManager.RewardedStatus? =
                    p1 as? BlRewardedAdManager.RewardedStatus
                if (rewardedStatus != null && rewardedStatus.instanceId == t.mViewModel.getAdInstanceId() && rewardedStatus.success) {
                    val entryPoint: BlRewardedAdManager.VideoEntryPoint? = rewardedStatus.entryPoint
                    // TTS playback is paused only when the ad succeeded, belongs to a TTS entry
                    // point and media is playing. The flag records that this branch paused it, so
                    // that id 25 resumes only that playback.
                    if (entryPoint != null && entryPoint.isReadTtsRewardedType() && MediaControllerManager.isControllerPlaying()) {
                        t.mViewModel.setTtsRewardedAdAutoPause(true)
                        MediaControllerManager.sendControlCommand()
                    }
                }
            }
            25 -> {
                val rewardedStatus: BlRewardedAdManager.RewardedStatus? =
                    p1 as? BlRewardedAdManager.RewardedStatus
                if (rewardedStatus != null && rewardedStatus.instanceId == t.mViewModel.getAdInstanceId()) {
                    val entryPoint: BlRewardedAdManager.VideoEntryPoint? = rewardedStatus.entryPoint
                    if (entryPoint != null && entryPoint.isReadTtsRewardedType()) {
                        // For TTS entry points, success shows the reward time text and applies the
                        // reward, and failure shows the rewarded_fail string.
                        if (rewardedStatus.success) {
                            TipDialog.showSystemToast(
                                t,
                                "恭喜获得" + AudiobookUtils.getRewardTimeText() + "听书时长"
                            )
                            AudiobookUtils.applyReward(t, true)
                        } else {
                            TipDialog.showSystemToast(t, t.getString(R.string.rewarded_fail))
                        }
                        // Playback resumes only if id 24 paused it, and the flag is cleared before
                        // resuming.
                        if (t.mViewModel.isTtsRewardedAdAutoPause) {
                            t.mViewModel.setTtsRewardedAdAutoPause(false)
                            MediaControllerManager.sendCommand(q1_2(13))
                        }
                    } else {

                        // Both flags are false when there is no entry point, so a null entry point
                        // takes the plain failure or reward paths.
                        val isTempVip = entryPoint?.isTempVipAdType() ?: false
                        val isForceTempVipAdType = rewardedStatus.entryPoint?.isForceTempVipAdType() ?: false

                        if (!rewardedStatus.success) {
                            val entryPoint2: BlRewardedAdManager.VideoEntryPoint? = rewardedStatus.entryPoint
                            // A failure at either quota entry point still calls addUnlockQuota,
                            // with 0 instead of the 1 used on success, and still cancels the auto
                            // countdown.
                            if (entryPoint2 == BlRewardedAdManager.VideoEntryPoint.ADD_QUOTA || entryPoint2 == BlRewardedAdManager.VideoEntryPoint.ADD_QUOTA_SECOND) {
                                t.mViewModel.addUnlockQuota(0)
                                t.readingController?.handleTaskStatus(TaskStatus.CANCEL_AUTO_COUNTDOWN)
                            } else if (isTempVip) {
                                // When failRewarded returns true, the next fail time is set and
                                // grantTempVip is called with 3 despite the failure; otherwise the
                                // failure dialog below is shown.
                                if (BlRewardedAdManager.getInstance().failRewarded()) {
                                    BlRewardedAdManager.getInstance().setNextFailRewardedTime()
                                    t.grantTempVip(rewardedStatus.entryPoint!!, 3)
                                } else {
                                    if (t.mViewModel.isWaitingForTempVipExpire) {
                                        t.handleTempVipExpire()
                                    }
                                    // The minutes are tempVipMinutes plus the extra bonus for
                                    // force types. With 30 and an extra 10, a force type gives 40
                                    // and any other type gives 30. The result appears in the
                                    // success button text.
                                    val minutes = t.mViewModel.tempVipMinutes + if (isForceTempVipAdType) {
                                        BlRewardedAdManager.getInstance().tempVipExtraBonusMinutes.toInt()
                                    } else {
                                        0
                                    }
                                    val entryPoint1 = rewardedStatus.entryPoint
                                    val status = rewardedStatus

                                    // The deferred action carries the activity and this status,
                                    // and it goes to the success button's listener together with
                                    // the entry point and dialog.
                                    val deferredAction = AdDeferredAction(11, t, status)

                                    val type = 5
                                    // The popups' five-minute cooldown starts before any view
                                    // is inflated, as every dialog of VipDialogs.kt does.
                                    PopupFrequencyManager.startCooldown(type)

                                    val inflate = LayoutInflater.from(t)
                                        .inflate(R.layout.bl_dialog_vip_success, t.findContentView(), false)
                                    val binding = BlDialogVipSuccessBinding.bind(inflate)

                                    val openVipView: View = binding.openVipView
                                    val openVipButton: View = binding.openVipButton
                                    // The dialog may be null. The listeners receive it as it is,
                                    // and show is called only through a safe call at the end.
                                    val showDialog: AlertDialog? =
                                        DialogUtils.showDialog(t, binding.rootView, false)

                                    binding.windowBg.setBackgroundResource(R.drawable.bl_bg_vip_dialog_failed)
                                    binding.title.text = StringUtils.convert("会员领取失败")
                                    binding.countdown.visibility = 8

                                    val expireTime: Long = AppProvider.getUserManager().getVipEndTime()
                                    val remainingTime: Long = expireTime - TimeUtil.now()
                                    // 会员剩余不足 5 分钟时直接提供开通入口
                                    if (entryPoint1 === BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_PAY_CENTER || remainingTime > 300000) {
                                        openVipView.visibility = 0
                                        openVipButton.visibility = 8
                                        binding.expireTime.text = StringUtils.convert("完成小视频任务，即可获得会员")

                                    } else {
                                        openVipView.visibility = 8
                                        openVipButton.visibility = 0
                                        openVipButton.setOnClickListener(
                                            DialogClickListener(
                                                showDialog,
                                                t,
                                                1
                                            )
                                        )

                                    }

                                    binding.successButtonText.text = StringUtils.convert("看完视频领" + minutes + "分钟会员")
                                    // The close button's listener gets the entry point and dialog,
                                    // and the success button's listener gets the deferred action.
                                    binding.closeButton.setOnClickListener(TempVipClickListener(entryPoint1, showDialog, 0))
                                    binding.successButton.setOnClickListener(
                                        ActionClickListener(
                                            5,
                                            entryPoint1,
                                            deferredAction,
                                            showDialog
                                        )
                                    )


                                    // The failure dialog event is logged before the dialog is
                                    // shown.
                                    BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint1, "失败弹窗")
                                    showDialog?.show()


                                }
                            } else {
                                // A failure that is neither a quota nor a temporary VIP entry
                                // point only shows the rewarded_fail toast.
                                TipDialog.showSystemToast(t, t.getString(R.string.rewarded_fail))
                            }
                        } else {
                            val entryPoint1 = rewardedStatus.entryPoint
                            if (entryPoint1 != null && entryPoint1.isTempVipAdType()) {
                                val i_success = t.mViewModel.tempVipMinutes + if (isForceTempVipAdType) {
                                    BlRewardedAdManager.getInstance().tempVipExtraBonusMinutes.toInt()
                                } else {
                                    0
                                }
                                // A successful temporary VIP reward is granted with the same
                                // minutes sum as the failure dialog. AUTO_SLIDE also calls
                                // pauseAutoPlay(true).
                                t.grantTempVip(rewardedStatus.entryPoint, i_success)

                                if (rewardedStatus.entryPoint == BlRewardedAdManager.VideoEntryPoint.AUTO_SLIDE) {
                                    t.pauseAutoPlay(true)
                                }
                            } else {
                                // 按激励视频入口分发奖励
                                when (rewardedStatus.entryPoint?.let { ReadingEnumSwitchMaps.`$SwitchMap$readerstate$ReaderState`[it.ordinal] } ?: -1) {

                                    // These cases are ReadingEnumSwitchMaps' case numbers for the
                                    // entry point (UNLOCK_CHAPTER is 4). A null entry point maps
                                    // to -1, which, like any unlisted entry point, does nothing.
                                    3 -> {
                                        TipDialog.showSystemToast(t, "观看成功")
                                        (CommonProvider.getAppStateManager() as CoreAppStateManager).recordVideoUnlock(t.mViewModel.sourceString)
                                        // The video unlock is recorded under the book's source
                                        // string before the page is refreshed.
                                        t.refreshReadingPage()
                                    }
                                    7 -> {
                                        // The author bonus action is finished before the reward
                                        // video is finished with its key.
                                        PopupFrequencyManager.resetCloseCount(t, ActionType.AUTHOR_BONUS)
                                        BlRewardedAdManager.getInstance()
                                            .finishRewardVideo("mibook_author_coins")
                                    }
                                    4 -> {
                                        TipDialog.showSystemToast(t, "观看成功")
                                        // The quota manager records the video bonus with the
                                        // current chapter index and the chapter title, which is
                                        // null when the reading state has no chapter.
                                        val readingController = t.readingController
                                        if (readingController != null) {
                                            val title: String? = readingController.readingState.getChapter()?.title
                                            readingController.getQuotaManager().videoBonusComplete(
                                                readingController.currentChapterIndex(),
                                                title
                                            )
                                        }

                                    }
                                    5 -> {
                                        // Ordinals 5 and 6 run the same calls: one more unlock
                                        // quota, then the auto countdown is cancelled.
                                        t.mViewModel.addUnlockQuota(1)
                                        t.readingController?.handleTaskStatus(TaskStatus.CANCEL_AUTO_COUNTDOWN)
                                    }
                                    6 -> {
                                        t.mViewModel.addUnlockQuota(1)
                                        t.readingController?.handleTaskStatus(TaskStatus.CANCEL_AUTO_COUNTDOWN)
                                    }

                                    2 -> {
                                        t.pauseAutoPlay(true)
                                    }
                                    1 -> {
                                        // The book is added to the store first, then caching
                                        // starts from the record's chapter index, or 0 when there
                                        // is no record.
                                        t.mViewModel.autoAddToBookStore(t)
                                        t.mViewModel.startCacheContents(t, t.mViewModel.record?.chapterIndex ?: 0)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                    // The verify LiveData is cleared only for the matching instance, after all
                    // reward handling has finished.
                    BlRewardedAdManager.getInstance().mAdRewardedVerifyLiveData.value = null
                }
            }
            26 -> {
                val mValue: BlErrorResult? = p1 as? BlErrorResult
                // An error result is passed on with true, and a null result loads normally with
                // false and no error.
                if (mValue != null) {
                    t.loadChapters(true, mValue)
                } else {
                    t.loadChapters(false, null)
                }
            }
            27 -> {
                val pos: Int? = p1 as? Int
                val loadingText = (t.mViewBinding as BlActivityReadingNewBinding).loadingText
                // The loaded chapter count from the payload is appended to the already_load
                // string.
                loadingText.text =
                    t.getString(R.string.already_load) + pos.toString() + "章..."
            }

            28 -> {
                val pos: Boolean? = p1 as? Boolean
                val loadingCount = t.mViewModel
                // loadingCount counts open loads: true adds one and false takes one away.
                loadingCount.loadingCount = loadingCount.loadingCount + if (pos!!) {
                    1
                } else {
                    -1
                }

                // With true, true, false, false the count goes 1, 2, 1, 0. The view is shown and
                // tinted at 1, left alone at 2, shown and tinted again at 1, and hidden at 0. A
                // false that arrives at 0 would give -1, so the count is reset to 0 and the next
                // true still shows the view.
                if (t.mViewModel.loadingCount <= 0) {
                    t.mViewModel.loadingCount = 0
                    (t.mViewBinding as BlActivityReadingNewBinding).loadingView.visibility =
                        8
                } else if (t.mViewModel.loadingCount == 1) {
                    (t.mViewBinding as BlActivityReadingNewBinding).loadingProgressBar.setIndeterminateTintList(
                        ColorStateList.valueOf(
                            AppProvider.getThemeManager().getPrimaryColor(null)
                        )
                    )
                    (t.mViewBinding as BlActivityReadingNewBinding).loadingView.visibility =
                        0
                }
            }
        }
    }
}
