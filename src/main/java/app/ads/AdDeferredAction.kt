/*
 * Runs one of many unrelated deferred tasks, chosen by kind, on a target and argument whose types
 * are fixed per kind by unchecked casts, so a mismatch throws ClassCastException only when
 * invoked. Some kinds act: showing a loaded ad, restoring purchases and loading products, reader
 * and auto-read controls, drama layout, closing a settings panel. Other kinds only build
 * diagnostic text for ad slot failures, timeouts and preload errors. Kinds 5 and 6 compute counts
 * for ad requests. The result is Unit, a String, an Int, another object or null, depending on
 * kind.
 */
package app.ads

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import app.adlog.AdLogMessage
import app.ads2.AdManager
import app.ads2.AdRequest2
import app.ads2.WaterfallCounter
import ads.loader.AdProviderBase
import app.host.AdHostConfig
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import ads.loader.AdError2
import app.billing.BillingManager
import app.callbacks2.AdCallbackHelper
import drama.preload.PreloadTask
import app.drama.viewholder.DramaItemViewHolder
import app.payment.GooglePayEventHandler
import app.reader.tts.ReadBottomControlHelper
import app.ui.common.ImageLoader
import app.util.DimenUtils
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlLayoutReadingTtsFastSettingBinding
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdsPositionResult
import com.teltavik.reader.libraries.drama.response.Drama
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState
import com.teltavik.reader.main.mvvm.payment.activity.BlGooglePayActivity
import com.teltavik.reader.main.mvvm.payment.data.BlVipProduct
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import reader.ui.ReadingController

/** Deferred work selected by [kind], run on [target] with [argument]. */
class AdDeferredAction(val kind: Int, val target: Any?, val argument: Any?) :
    Function0<Any?> {

    /**
     * Any kind not listed, including negative values, falls to the else branch, which expects a
     * settings binding and a ReadBottomControlHelper.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> run {
            // The argument holds the activity weakly; if it has been collected, showAd still tries
            // the tracked top activity before reporting an error.
            AdLoader2.showAd(target as AdLoader2, (argument as WeakReference<*>).get() as Activity?)
            Unit
        }
        1 -> run {
            val p = target as BlGooglePayActivity
            val products = argument as List<BlVipProduct>
            if (ImageLoader.debug) {
                Log.d("ooo", "on connected 检查待上报的交易")
            }
            // Purchases are restored with the application context rather than the activity, then
            // VIP products for the given ids are loaded with a handler bound to the activity.
            val billingManager = BillingManager.getInstance()
            val applicationContext = p.applicationContext
            billingManager.restorePurchases(applicationContext)
            BillingManager.getInstance().loadVipProducts(
                products,
                GooglePayEventHandler(p, 4)
            )
            Unit
        }
        2 -> run {
            val slot = target as BlAdSlot
            val e = argument as TimeoutCancellationException
            "!!!! Bidding广告请求超时【union:${slot.union} ｜ slotId:${slot.sid} | type:${slot.type}】｜ error:${e.message}"
        }
        3 -> run {
            val slot = target as BlAdSlot
            val e = argument as CancellationException
            "!!!! 广告请求超时，Bidding广告请求被取消【union:${slot.union} ｜ slotId:${slot.sid} | type:${slot.type}】｜ error:${e.message}"
        }
        4 -> run {
            val slot = target as BlAdSlot
            val e = argument as Exception
            "!!!! Bidding广告请求异常【union:${slot.union} ｜ slotId:${slot.sid} | type:${slot.type}】｜ error:${e.message}"
        }
        5 -> run {
            val req = target as AdRequest2
            val holder = argument as AdProviderBase?
            val counter = req.reporter.value as WaterfallCounter
            // The count is looked up under the provider's union, or under the request's mixKey
            // when no provider is given.
            val union = holder?.adUnionProvider ?: req.mixKey
            val resetTimes = WaterfallCounter.windowMaps
            val key = counter.key
            // The first call for a counter key seeds its reset time with putIfAbsent, and a caller
            // that loses the race adopts the stored value, so all callers share one window start.
            var lastReset = resetTimes[key]
            if (lastReset == null) {
                lastReset = (AdManager.config ?: AdHostConfig(3)).currentTime()
                val previous = resetTimes.putIfAbsent(key, lastReset)
                if (previous != null) {
                    lastReset = previous
                }
            }
            val now = (AdManager.config ?: AdHostConfig(3)).currentTime()
            // the counters start again from zero every five minutes
            if (now - (lastReset as Long) > 300000L) {
                BlLogger.d(AdLogMessage(27), "q0")
                resetTimes[key] = (AdManager.config ?: AdHostConfig(3)).currentTime()
                // Counts are set to zero rather than removed, and the reset only happens when more
                // than 300000 ms have passed, not at exactly 300000.
                val counts = counter.getCounterMap()
                for (entry in counts.entries) {
                    counts[entry.key] = 0
                }
            }
            // Slots are slotsPerPage times the union's count: with 2 slots per page and a count of
            // 3 the result is 6; a union with no count gives 0.
            val count = counter.getCounterMap()[union] as Int?
            var slots = 0
            if (count != null) {
                slots = counter.getSlotsPerPage() * count
            }
            slots
        }
        // The frame is identified only by the bitmap's hashCode.
        8 -> run {
            val name = target as String
            val bitmap = argument as Bitmap
            "设置离屏缓存帧：$name frame:${bitmap.hashCode()}"
        }
        9 -> run {
            val task = target as PreloadTask
            val ex = argument as Exception
            "预加载异常 ${task.key} : ${ex.message}"
        }
        11 -> run {
            val activity = target as BlReadingNewActivity
            val status = argument as BlRewardedAdManager.RewardedStatus
            // Only the entry point of the reward status is passed on.
            activity.handleRewardEntry(status.entryPoint)
            Unit
        }
        13 -> run {
            val controller = target as ReadingController
            val ordinal = argument as String
            controller.applySetting(ordinal, true)
            Unit
        }
        // Positions the bottom panel below the video as it appears when scaled to the container
        // width.
        14 -> run {
            val holder = target as DramaItemViewHolder
            val state = argument as BlDramaItemUiState
            val boxW = holder.binding.playerView.width
            // Any zero size, such as a container not yet laid out, skips the update and leaves the
            // previous translation, which also avoids dividing by zero.
            if (boxW > 0 && state.videoWidth > 0 && state.videoHeight > 0) {
                // With a 1080 px container and a 1080x1920 video, boxH is 1920, so the panel moves
                // down by 32dp plus 960.
                val boxH = boxW.toFloat() * state.videoHeight / state.videoWidth
                val bottomUi = holder.binding.llOrientation
                val offset = DimenUtils.dp(32).toFloat()
                val centerOffset = boxH / 2
                val show = (offset + centerOffset)
                bottomUi.setTranslationY(show)
            }
            Unit
        }
        16 -> run {
            val helper = target as AdCallbackHelper
            val error = argument as AdError2?
            "广告加载失败【Pid:${helper.pid}】:$error"
        }
        6 -> run {
            val req = target as AdRequest2
            val result = argument as List<*>
            // Mode 1 takes the position's parallel value, or 3 when the position or its value is
            // null.
            if (req.mode == 1) {
                req.position?.parallel ?: 3
            } else {
                // Other modes use a tenth of the result size, but at least one: 25 results give 2,
                // 7 results give 1.
                maxOf(1, result.size / 10)
            }
        }
        7 -> run {
            val slot = target as BlAdSlot
            val result = argument as BlAdsPositionResult
            val slotMediation = slot.mediation
            val positionMediation = result.mediation
            // The text reports both mediation values and whether they are equal.
            val equals = slot.mediation == result.mediation
            "adSlot mediation:$slotMediation result mediation:$positionMediation equals:$equals"
        }
        19 -> run {
            val book = target as Drama
            val ex = argument as Exception
            "Failed to load full chapters for ${book.bookName}: ${ex.message}"
        }
        else -> run {
            val t = target as BlLayoutReadingTtsFastSettingBinding
            val helper = argument as ReadBottomControlHelper

            // The panel is hidden with View.GONE, the bottom bar's setting icon is
            // reset and the callback is told the panel is no longer showing.
            t.root.setVisibility(View.GONE)
            val bottomBinding = helper.bottomControlBinding
            if (bottomBinding != null) {
                bottomBinding.settingImageView.setImageResource(R.drawable.bl_icon_reading_audio_setting)
            }
            helper.callback.setShowing(false)
            Unit
        }
    }
}
