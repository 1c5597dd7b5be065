/*
 * A single click handler serves many dialogs and list rows across the reading app. An integer kind
 * picks the behaviour, and three untyped slots carry the objects that behaviour needs. Each branch
 * casts first, second and third to the types its call site must supply, then acts on them. The
 * branches cover starting missions or web pages, opening channel or tag book lists, toggling
 * comment text, handling rewarded ad dialog buttons and buying chapters or VIP. Apart from adapter
 * selection and view state, no state is shared between branches.
 */
package app.dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.libraries.account.response.BlTYActivity
import com.teltavik.reader.main.ad.util.BlAdTaskUtils
import com.teltavik.reader.main.application.MiMissionManager
import com.teltavik.reader.main.mvvm.base.BlMiWebViewActivity
import app.ui.common.TipDialog
import android.app.AlertDialog
import android.view.View
import android.widget.SeekBar
import android.widget.TextView


import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.common.ui.theme.BlThemeGradientExpandableTextView
import com.teltavik.reader.databinding.BlLoadingPurchaseBinding
import com.teltavik.reader.libraries.model.data.abs.Chapter
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.ad.BlRewardedAdManager.VideoEntryPoint
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWBookChannel
import com.teltavik.reader.main.mvvm.channel.model.BlListChannelInfo
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity


import app.talvetix.BookGridViewHolder
import app.talvetix.TalveTixTitleViewHolder

import webview.FoldableTextView

import kotlin.jvm.internal.Ref

import app.drama.RangeAdapter
import app.drama.RangeTextViewHolder

import app.zenvitra.NavHelper

import reader.ui.CommentAdapter
import reader.ui.CommentListAdapter
import reader.ui.ReadingController

import app.ads.AdDeferredAction
import com.teltavik.reader.main.data.book.BlMiReadingContent
import com.teltavik.reader.main.application.AccountManager
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount

/**
 * Which click behaviour runs is set by kind, from 0 to 11, and any other value falls to the VIP
 * purchase branch. Callers must pass first, second and third in the exact types that branch casts
 * to, or onClick throws ClassCastException at click time rather than at construction.
 */
class ActionClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : View.OnClickListener {
    /**
     * Dispatches on kind, so adding a behaviour means choosing an unused kind and matching the
     * casts at every call site that builds this listener with it.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val context = first as Activity
                val activity = second as BlTYActivity
                val dialog = third as AlertDialog

                activity.title

                val missionType = activity.missionType
                // A mission type takes priority over deeplink and URL. The deeplink is tried only
                // when missionType is null, and the activity URL only when the deeplink branch is
                // not taken.
                if (missionType != null) {
                    if (missionType == 106) {
                        // Mission type 106 is handled by the rewarded ad manager instead of
                        // MiMissionManager. Showing the video also needs a FragmentActivity, so
                        // any other context gets the same failure toast as a disabled mission ad.
                        if (!BlRewardedAdManager.getInstance()
                                .enableMissionRewardedAd(context)
                        ) {
                            TipDialog.showSystemToast(
                                context,
                                "领取失败"
                            )
                        } else if (context is FragmentActivity) {
                            BlRewardedAdManager.getInstance().showMissionCoinsVideo(
                                context, VideoEntryPoint.VIDEO_COINS_ACTIVITY
                            )
                        } else TipDialog.showSystemToast(
                            context, "领取失败"
                        )
                    } else {
                        // Only mission types this version knows how to handle
                        if (missionType in 0..17 || missionType in 101..111 || missionType >= 100000) {
                            MiMissionManager.startMission(context, missionType)
                        } else {
                            TipDialog.showSystemToast(
                                context, "请升级到最新版"
                            )
                        }
                    }
                } else if (!d_2.D(activity.deeplink)
                    && BlAdTaskUtils.canOpenDeeplink(context, activity.deeplink)
                ) {
                    BlAdTaskUtils.openDeeplink(
                        context,
                        activity.deeplink,
                        "",
                        "",
                        true
                    )
                } else if (!d_2.D(activity.activityUrl)) {
                    // Share URL, shareable flag, share image and fullscreen are all passed
                    // straight from the activity record to the web view screen.
                    BlMiWebViewActivity.startWebViewActivity(
                        context,
                        activity.activityUrl,
                        false,
                        activity.shareUrl,
                        activity.shareable,
                        activity.shareImageUrl,
                        activity.fullscreen
                    )
                }
                // Runs after every branch above, so the dialog closes even when a toast was shown
                // or nothing was opened.
                dialog.dismiss()
            }


            2 -> {
                val holder = first as BookGridViewHolder
                val text = second as BlYWBookChannel
                val name = third as String
                // The holder may consume the click itself. Only when handleChannelClick returns
                // false does navigation run, to tag books if tid is set and otherwise to the
                // channel list.
                if (!holder.handleBottomAction(text)) {
                    text.tid?.let {
                        NavHelper.openTalvetixChannel(
                            it,
                            text.title
                        )
                    } ?: run {
                        // The start offset comes from the channel's page. For example, pageIndex 3
                        // and size 20 give (3 - 1) * 20 / 10 = 4.
                        val start =
                            text.pageIndex.minus(1).times(text.size).div(10)
                        NavHelper.openBookListChannelActivity(
                            name,
                            BlListChannelInfo("", text.mcid, holder.viewModel?.seed ?: 0, start)
                        )
                    }
                }
            }
            3 -> {
                val holder = first as TalveTixTitleViewHolder
                val text = second as BlYWBookChannel
                val titleChannel = third as BlYWBookChannel
                if (!holder.handleBottomAction(text)) {
                    text.tid?.let {
                        NavHelper.openTalvetixChannel(
                            it,
                            text.title
                        )
                    } ?: run {
                        val start =
                            text.pageIndex.minus(1).times(text.size).div(10)
                        NavHelper.openBookListChannelActivity(
                            titleChannel.title,
                            BlListChannelInfo("", text.mcid, holder.viewModel?.seed ?: 0, start)
                        )
                    }
                }
            }
            4 -> {
                val sb = first as SeekBar
                val activity = second as BlAudiobookActivity
                val s = third as TextView
                // The seek bar is set to 5, and its label is then refreshed from the new progress
                // so text and bar stay in sync.
                sb.progress = 5
                activity.updateProgressText(sb, s)
            }
            5 -> {
                val entryPoint = first as VideoEntryPoint
                val retryAction = second as AdDeferredAction
                val dialog = third as AlertDialog?

                BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "失败弹窗-重新观看")
                retryAction()
                dialog?.dismiss()
            }
            6 -> {
                val entryPoint = first as VideoEntryPoint
                val titleRef = second as Ref.ObjectRef<*>
                val dialog = third as AlertDialog?

                BlRewardedAdManager.getInstance().onRewardedAdEvent(entryPoint, "${titleRef.element}-关闭")
                dialog?.dismiss()
            }
            8 -> {
                val adapter = first as RangeAdapter
                val holder = second as RangeTextViewHolder
                val item = third as String
                // The old position is captured before it is overwritten. Both the previous and the
                // new rows are then refreshed, so the old highlight clears and the new one
                // appears.
                val lastPosition = adapter.selectedPosition
                adapter.selectedPosition = holder.bindingAdapterPosition
                adapter.notifyItemChanged(lastPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
                // The item encodes a range as two integers joined by a dash. For example, "11-20"
                // calls onClick(11, 20).
                val list = item.split("-")
                adapter.onClick(list[0].toInt(), list[1])
            }
            9 -> {
                val textView = first as BlThemeGradientExpandableTextView
                val seeMore = second as TextView
                val adapter = third as CommentAdapter

                val newState = !textView.isExpanded
                // Short text under 10 lines can only be expanded here. Expanding removes the line
                // limit and hides the toggle for good, and a second click does nothing.
                if (textView.lineCount < 10) {
                    if (newState) {
                        textView.setMaxLines(Integer.MAX_VALUE)
                        seeMore.visibility = View.GONE
                    }
                } else {
                    // Long text toggles between 3 lines and unlimited. setExpandState receives 20
                    // dp converted to pixels when expanding and 0 when collapsing, with the label
                    // switched between the fold and expand strings.
                    textView.setMaxLines(if (newState) Integer.MAX_VALUE else 3)
                    textView.setExpandState(
                        if (newState) CommonProvider.getDisplayMetricsManager()
                            .dpToPx(20f) else 0,
                        newState
                    )
                    seeMore.text =
                        if (newState) adapter.context?.getString(R.string.fold) else adapter.context?.getString(
                            R.string.expand
                        )
                }
            }
            10->{
                val textView = first as FoldableTextView
                val seeMore = second as TextView
                val adapter = third as CommentListAdapter

                // This mirrors kind 9 for FoldableTextView in CommentListAdapter, so both branches
                // must change together to keep the behaviour consistent.
                val newState = !textView.isExpanded
                if (textView.lineCount < 10) {
                    if (newState) {
                        textView.setMaxLines(Integer.MAX_VALUE)
                        seeMore.visibility = View.GONE
                    }
                } else {
                    textView.setMaxLines(if (newState) Integer.MAX_VALUE else 3)
                    textView.setExpandState(
                        if (newState) CommonProvider.getDisplayMetricsManager()
                            .dpToPx(20f) else 0,
                        newState
                    )
                    seeMore.text =
                        if (newState) adapter.context?.getString(R.string.fold) else adapter.context?.getString(R.string.expand)
                }
            }
            11 -> {
                val adapter = first as BlMiReadingContent
                val controller = second as ReadingController
                val balance = third as MartianRPAccount?

                if (AccountManager.checkLogin(controller.activity, 1025)) {
                    adapter.isStartFromFirstPage = true
                    if (balance == null) {
                        TipDialog.showSystemToast(controller.activity, "获取信息失败")
                    } else {
                        // A missing chapter or price counts as 0 coins. For example, price 30
                        // against 20 book coins sets needCoins and opens the recharge dialog.
                        val needCoins = (controller.chapterAt(adapter.chapterIndex)?.price ?: 0) > (balance.bookCoins ?: 0)
                        // An ongoing purchase is checked before coins, so repeated taps only show
                        // the wait toast and never start a second buy.
                        if (controller.isBuying) {
                            TipDialog.showSystemToast(controller.activity, "购买中，请稍候")
                        } else if (needCoins) {
                            controller.showRechargeDialog()
                        } else controller.buyChapter(adapter, controller.chapterAt(adapter.chapterIndex), false)
                    }
                }
            }
            else ->{
                val binding = first as BlLoadingPurchaseBinding
                val controller = second as ReadingController
                val lastChapter = third as Chapter
                // Pausing the buy VIP title view before the purchase flow starts keeps it from
                // animating behind the popup. The purchase source label is built from the last
                // chapter's charge type.
                binding.llBuyVipTitle.setPauseByPopupWindow(true)
                controller.startVipPurchase("会员解锁-" + lastChapter.chargeType)
            }
        }
    }
}
