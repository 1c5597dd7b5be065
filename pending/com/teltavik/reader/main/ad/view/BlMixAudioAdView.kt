/*
 * Shows one native ad in an audiobook banner and runs its close flow. loadAd asks the ad manager
 * for one ad, and the success callback stores the result in mixAdViewImpl.loadedAds. fillAdView
 * then takes that list through takeWinAdList, lays out the first ad and starts the close
 * countdown. Closing hides the root, tells the listener, cancels the auto-close job and may ask
 * for TTS to resume. destroy must come last, because it nulls the binding and every later UI call
 * becomes a no-op.
 */
package com.teltavik.reader.main.ad.view

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import app.ads.view.NativeAdViewHolder
import app.ads2.LoadState
import app.callbacks2.MixAdView
import app.ui.CountDownListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlAudiobookAdItemBinding
import com.teltavik.reader.databinding.BlAudiobookAdLayoutBinding
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView
import ad.cache.AdSlotHolder
import ad.cache.MixAdError
import dimen.DimenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import adlistener.AdDisplayListener
import kotlin.math.min

/**
 * 混合有声书广告视图
 */
class BlMixAudioAdView(
    context: Context,
    pid: String
) : MixAdView(context, pid) {
    private val tag = BlMixAudioAdView::class.java.simpleName
    /**
     * Nullable so destroy can drop it; every access uses safe calls for that reason.
     */
    private var binding: BlAudiobookAdLayoutBinding? = null
    private var delayJob: Job? = null
    /**
     * Winners from the latest takeWinAdList, kept so the next take or destroy can unbind them and
     * the close handler can check exposure.
     */
    private var lastWinAdList: List<AdSlotHolder>? = null

    init {
        binding = BlAudiobookAdLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        // This is the single exit path: a user tap, closeAd and the 15-second job all reach it
        // through performClick.
        binding?.closeView?.setOnClickListener {
            binding?.root?.visibility = GONE
            (adListener as? MixAdViewAdListener)?.audiobookAdClosed()
            stopDelayJob()

            // onTtsResume is sent only if a held ad has isExposed true, as set by fillAdView from
            // setWithMisClick; a null or empty list sends nothing.
            lastWinAdList?.let { list ->
                if (list.any { it.isExposed }) {
                    (adListener as? MixAdViewAdListener)?.onTtsResume()
                }
            }
        }

        binding?.vipText?.setOnClickListener {
            (adListener as? MixAdViewAdListener)?.showVipDialog()
        }
    }

    /**
     * Every call site casts adListener with as?, so a listener of another AdDisplayListener type
     * receives none of these four callbacks.
     */
    interface MixAdViewAdListener : AdDisplayListener {
        /** 广告显示时回调广告的高度 */
        fun audiobookAdShow(mixAd: AdSlotHolder?, adHeight: Int)
        /** 在TTS播放中点击叉叉让其断开啦，dismiss 调用  继续播放音频*/
        fun onTtsResume()
        /** vip 按钮 */
        fun showVipDialog()
        /** 最后叉叉点击 */
        fun audiobookAdClosed()

        /**
         * Empty defaults leave implementers to write only the four audiobook callbacks and
         * onAdClicked, which has no body.
         */
        override suspend fun onAdLoaded(mixAd: AdSlotHolder) {}

        override suspend fun onAdLoadFailed(error: MixAdError) {}

        override suspend fun onAdDisplayed(mixAd: AdSlotHolder) {}

        override suspend fun onAdHidden(mixAd: AdSlotHolder) {}

        override suspend fun onAdDisplayFailed(mixAd: AdSlotHolder, error: MixAdError) {}

        override suspend fun onAdClicked(mixAd: AdSlotHolder)
    }

    /**
     * Read from AppProvider.miOptionManager's config on every call, so config changes apply to the
     * next use.
     */
    override fun getMisClickPlatform(): Int {
        return AppProvider.miOptionManager.getConfig().flowMisClickPlatform
    }

    /** 有声书广告已加载成功 */
    private fun onAdsLoaded(adList: List<AdSlotHolder>) {
        // Stored before fillAdView because fillAdView reads the ads back through takeWinAdList.
        mixAdViewImpl.loadedAds = adList
        BlLogger.d({ getLoadSuccessText() }, tag)
        fillAdView()
    }

    private fun fillAdView() {
        val adList = takeWinAdList()
        // With nothing to show, root visibility and the countdown are left as they were.
        if (adList.isEmpty()) return

        // Only the first ad is displayed; loadAd requests a single ad.
        val winAd = adList[0]
        binding?.root?.visibility = VISIBLE
        // The mis-click result is kept on the ad, where describeAd logs it and the close handler
        // reads it.
        val isExposed = setWithMisClick(winAd)
        winAd.isExposed = isExposed
        addAdViewToLayout(winAd)
        startCloseAdCountdown()
    }

    /** AD加载状态变化 */
    private fun onLoadStateChanged(loadState: LoadState) {
        // Any state other than REQUESTING is logged as a failure.
        if (loadState == LoadState.REQUESTING) {
            BlLogger.d({ getLoadingText() }, tag)
        } else {
            BlLogger.d({ getAdLoadErrorText() }, tag)
        }
    }

    private fun addAdViewToLayout(mixAd: AdSlotHolder) {
        BlLogger.d({ mixAd.describeAd() }, tag)
        // 直接使用 MixAd 的缓存方法
        if (mixAd.isCached) {
            // 直接显示缓存的广告
            val padding = ((CommonProvider.displayMetricsManager.getScreenWidth() - DimenUtils.dp2px(300)).coerceAtLeast(0))/2
            // Cached ads sit in a centred 300dp column, e.g. a 1080px screen at density 3 gives
            // (1080 − 900) / 2 = 90px per side; coerceAtLeast(0) stops negative padding on narrow
            // screens, and the reported height is a fixed 300dp.
            binding?.adContainer?.setPadding(padding,0, padding,0)
            mixAdViewImpl.loadMixAd(mixAd, binding?.adContainer, null, null)
            (adListener as? MixAdViewAdListener)?.audiobookAdShow(mixAd, DimenUtils.dp2px(300))
        } else {
            // 计算广告高度，根据广告比例
            val ratio = mixAd.getAspectRatio()
            // The container height is screenWidth / ratio + 64dp, capped at screenWidth + 64dp;
            // e.g. 1080px and ratio 1.78 at density 3 give 606 + 192 = 798, below 1272, so 798.
            val width = min((CommonProvider.displayMetricsManager.getScreenWidth() + DimenUtils.dp2px(64)).toDouble(),
                ((CommonProvider.displayMetricsManager.getScreenWidth() / ratio).toInt() + DimenUtils.dp2px(64)).toDouble()
            ).toInt()
            binding?.adContainer?.setPadding(0,0,0,0)
            binding?.adContainer?.layoutParams?.height = width
            // MAX ads get a MaxNativeAdView and a holder with a null root pointing at it; other
            // ads inflate the item layout and map its views.
            val (adView, adViewHolder) = if (mixAd.adSlot?.isMaxAd() == true) {
                val maxAdView = createMaxViewBinder(R.layout.bl_audiobook_ad_item)
                maxAdView to
                        NativeAdViewHolder(null).also {
                            it.nativeAdView = maxAdView
                        }
            } else {
                val adViewBinding = BlAudiobookAdItemBinding.inflate(LayoutInflater.from(context), binding?.adContainer, false)
                adViewBinding.root to createAdViewHolder(adViewBinding)
            }

            // Earlier ad views are cleared so only the current ad stays in the container.
            binding?.adContainer?.removeAllViews()
            binding?.adContainer?.addView(adView)
            mixAdViewImpl.loadMixAd(mixAd, binding?.adContainer, adViewHolder, null)
            (adListener as? MixAdViewAdListener)?.audiobookAdShow(mixAd, width)
        }
    }

    fun loadAd() {
        BlLogger.d({ getLoadStartText() }, tag)
        // Requests one ad; results go to onAdsLoaded and state changes to onLoadStateChanged.
        mixAdViewImpl.adManager?.load(
            1,
            0,
            { onAdsLoaded(it) },
            { onLoadStateChanged(it) },
        )
    }

    /**
     * The listener is handed to mixAdViewImpl; null is accepted.
     */
    fun setListener(mixAdViewAdListener: MixAdViewAdListener?) {
        mixAdViewImpl.setAdListener(mixAdViewAdListener)
    }

    /**
     * Maps the item's views into holder slots, with optionsView filling the star-rating slot.
     */
    private fun createAdViewHolder(adViewBinding: BlAudiobookAdItemBinding): NativeAdViewHolder {
        return NativeAdViewHolder(adViewBinding.root).apply {
            iconImage = adViewBinding.icon
            mediaImage = adViewBinding.poster
            mediaContainer = adViewBinding.videoContainer
            titleText = adViewBinding.title
            bodyText = adViewBinding.desc
            ctaButton = adViewBinding.ctaButton
            advertiserText = adViewBinding.promoteText
            starRatingView = adViewBinding.optionsView
        }
    }

    private fun startCloseAdCountdown() {
        // Close stays disabled until the countdown finishes and shows the close title.
        binding?.closeView?.isEnabled = false
        binding?.countdownView?.visibility = VISIBLE
        binding?.countdownView?.start()
        binding?.countdownView?.suffixText = "s"
        binding?.countdownView?.setOnCountDownFinishListener(object : CountDownListener {
            override fun onCountDownFinished(textView: BlCountdownTextView) {
                binding?.closeView?.isEnabled = true
                binding?.closeTitle?.visibility = VISIBLE
                binding?.countdownView?.visibility = GONE
            }
        })
        // Runs on Main apart from the countdown and clicks close after 15 seconds; with a null
        // scope there is no auto-close. The job is kept so close and destroy can cancel it.
        stopDelayJob()
        delayJob = mixAdViewImpl.getScope()?.launch(Dispatchers.Main) {
            delay(15_000)
            binding?.closeView?.performClick()
        }
    }

    fun closeAd() {
        binding?.closeView?.performClick()
    }

    /** 获取有声书广告广告 */
    override fun takeWinAdList(): List<AdSlotHolder> {
        // Previous winners are unbound, then the loaded list is copied and cleared, so a second
        // call with no new load returns an empty list.
        destroyLastWinAdList()
        val adList = mixAdViewImpl.loadedAds
        lastWinAdList = adList?.toMutableList() ?: mutableListOf()
        mixAdViewImpl.loadedAds = null
        return lastWinAdList ?: mutableListOf()
    }

    private fun destroyLastWinAdList() {
        lastWinAdList?.forEach { it.unbind(null) }
    }

    /** 销毁广告视图 */
    fun destroy() {
        // Resets the impl and cancels the auto-close before unbinding and dropping views, so no
        // later step uses a null binding.
        mixAdViewImpl.initialize()
        stopDelayJob()
        destroyLastWinAdList()
        binding?.adContainer?.removeAllViews()
        binding = null
    }

    private fun stopDelayJob() {
        delayJob?.cancel()
        delayJob = null
    }


    /** 加载成功 */
    private fun getLoadSuccessText() = "广告加载成功"

    /** 加载失败文本 */
    private fun getAdLoadErrorText() = "广告加载失败"

    /** 加载开始文本 */
    private fun getLoadStartText() = "广告加载开始"

    /** 加载中文本 */
    private fun getLoadingText() = "广告加载中..."

    /** 获取广告的描述 */
    private fun AdSlotHolder.describeAd(): String {
        // Builds a one-line log summary, including the stored mis-click flag.
        val builder = StringBuilder("显示广告【")
            .append("union:").append(resolvedUnion).append(" ｜ ")
            .append("slotId:").append(resolvedSid).append(" ｜")
            .append("type:").append(type)
            .append(" ｜ecpm:${ecpm}")
            .append(" | isBidding:${isBidding}")
            .append(" | withMisClick:$isExposed")
            .append("】")
        return builder.toString()
    }

    /** 创建 MAX 视图绑定器 */
    private fun createMaxViewBinder(@LayoutRes layoutRes: Int): MaxNativeAdView {
        // Each id must exist in the given layout; only bl_audiobook_ad_item is passed here.
        val binder = MaxNativeAdViewBinder.Builder(layoutRes)
            .setTitleTextViewId(R.id.audiobookAdTitle)
            .setBodyTextViewId(R.id.audiobookAdDesc)
            .setIconImageViewId(R.id.audiobookAdIcon)
            .setMediaContentViewGroupId(R.id.audiobookAdVideo)
            .setOptionsContentViewGroupId(R.id.audiobookOptionsView)
            .setCallToActionButtonId(R.id.audiobookAdCtaButton)
            .setAdvertiserTextViewId(R.id.audiobookAdsPromote)
            .setStarRatingContentViewGroupId(R.id.audiobookAdsRatingView)
            .build()
        return MaxNativeAdView(binder, context)
    }
}
