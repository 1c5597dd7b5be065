/*
 * Loads an AppLovin MAX banner for the reading screen, places it in a view stub and reports
 * clicks, revenue and load results to BlAdEventInstance. loadBannerAd creates a single MaxAdView
 * with this class as its ad and revenue listener, and showBannerAd inflates the stub once,
 * attaches that view and starts or stops auto refresh. State is shared with the activity-scoped
 * BlReadingViewModel through bannerAdStatus: a load that succeeds while it is 0 sets it to 1,
 * stops refresh and notifies the view model, while hideBannerAd sets it back to 0. Failed loads
 * retry after a growing delay, and onDestroy cancels the retry and releases the view.
 */
package com.teltavik.reader.main.mvvm.read.ad

import ad.cache.AdSlotHolder
import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlMaxReadingBannerBinding
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventType
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.BlMaxMediationAdapter
import com.teltavik.reader.main.application.AppConfig
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.floor

/**
 * 阅读页 MAX banner 广告。
 */
class BlMaxBannerAdManager(val activity: FragmentActivity) : MaxAdViewAdListener, MaxAdRevenueListener {

    /**
     * Scoped to the activity, so this is the same instance the reading screen uses; bannerAdStatus
     * and the VIP checks are read from it.
     */
    private val mViewModel: BlReadingViewModel? by lazy {
        ViewModelProvider(activity).get(BlReadingViewModel::class.java)
    }
    /**
     * Counts failed loads since the last success; onAdLoaded resets it to 0, and it is the
     * exponent of the retry delay.
     */
    private var tryCount = 0
    private val initialDelay = 8000L
    private var bannerAdView: MaxAdView? = null
    private var bannerBinding: BlMaxReadingBannerBinding? = null
    private var retryJob: Job? = null

    /**
     * Schedules a retry only while bannerAdStatus is 0 and the user is not VIP. The delay is 8000
     * ms shifted left by tryCount clamped to 0..7: tryCount 0 waits 8 s, 3 waits 64 s, and 7 or
     * more wait 1,024 s. Any pending retry is cancelled first, so only one job is queued at a
     * time.
     */
    private fun delayLoadAd() {
        if (mViewModel?.bannerAdStatus == 0) {
            if (AppProvider.getUserManager().isVip()) {
                return
            }
            //按重试次数指数增加延迟，最多 2^7 倍
            val maxRetryDuration = initialDelay * (1.shl(tryCount.coerceIn(0, 7)))
            retryJob?.cancel()
            retryJob = CoroutineScope(Dispatchers.Main).launch {
                // Only the wait runs on IO; the increment and loadAd resume on Main.
                withContext(Dispatchers.IO) {
                    delay(maxRetryDuration)
                }
                ++tryCount
                bannerAdView?.loadAd()
            }
        }
    }

    /**
     * Frees the slot so a later successful load can set status 1 again, and stops auto refresh.
     */
    fun hideBannerAd() {
        mViewModel?.bannerAdStatus = 0
        pauseBannerLoad()
    }

    /** MAX banner 广告位 id */
    private fun getPid(): String = "reader_banner"

    private fun pauseBannerLoad() {
        bannerAdView?.stopAutoRefresh()
    }

    private fun resumeBannerLoad() {
        bannerAdView?.startAutoRefresh()
    }

    /**
     * Returns early for VIP users. The MaxAdView is built only once, matching the parent width,
     * with its height taken from the banner format's dp height converted to pixels; later calls
     * just request a new ad on the same view.
     */
    fun loadBannerAd() {
        if (mViewModel?.isVip() == true) {
            return
        }
        if (bannerAdView == null) {
            val adFormat = MaxAdFormat.BANNER
            bannerAdView = MaxAdView(AppProvider.getMiOptionManager().getOptions().blMaxBannerId, adFormat, activity).apply {
                setRevenueListener(this@BlMaxBannerAdManager)
                setListener(this@BlMaxBannerAdManager)
                val heightPx = AppLovinSdkUtils.dpToPx(context, adFormat.size.height)
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
            }
        }
        BlLogger.d(TAG) { "✿✿✿✿ 正在请求Max banner广告" }
        bannerAdView?.loadAd()
    }

    override fun onAdClicked(maxAd: MaxAd) {
        val mixAd = createMixAd(maxAd)
        BlAdEventInstance.addSlotClickEvent(mixAd)
    }

    /**
     * Records a REQUEST and then a FAIL event, so each failed attempt counts as one request, then
     * schedules a delayed retry.
     */
    override fun onAdLoadFailed(adUnitId: String, adapterError: MaxError) {
        BlLogger.d(TAG) { "Max banner广告加载错误【s】: $adapterError" }
        BlAdEventInstance.addAdPidEvent(getPid(), BlAdEventType.REQUEST, 0, 0, 0)
        BlAdEventInstance.addAdPidEvent(getPid(), BlAdEventType.FAIL, 0, 0, 0)
        delayLoadAd()
    }

    /**
     * A success resets the retry backoff. The first ad loaded while status is 0 moves status to 1,
     * stops auto refresh so this ad stays, and notifies the view model; loads while status is
     * already 1 only record events.
     */
    override fun onAdLoaded(maxAd: MaxAd) {
        tryCount = 0
        BlAdEventInstance.addAdPidEvent(getPid(), BlAdEventType.REQUEST, 0, 0, 0)
        BlAdEventInstance.addAdPidEvent(getPid(), BlAdEventType.RESPONSE, 0, 0, 0)
        val mixAd = createMixAd(maxAd)
        BlLogger.d(TAG) { describeAd(mixAd) }
        if (mViewModel?.bannerAdStatus == 0 && !AppProvider.getUserManager().isVip()) {
            mViewModel?.bannerAdStatus = 1
            pauseBannerLoad()
            mViewModel?.notifyBannerAdStatus()
        }
    }

    /**
     * Impressions are recorded here on the revenue callback, since onAdDisplayed is empty.
     */
    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val mixAd = createMixAd(maxAd)
        BlAdEventInstance.addSlotShowEvent(mixAd)
    }

    /**
     * Cancels the pending retry before destroying the view, so the job cannot call loadAd
     * afterwards; bannerBinding is kept, so a later showBannerAd does not inflate the stub again.
     */
    fun onDestroy() {
        retryJob?.cancel()
        retryJob = null
        pauseBannerLoad()
        bannerAdView?.destroy()
        bannerAdView?.removeAllViews()
        bannerAdView = null
        bannerBinding?.readingBanner?.removeAllViews()
    }

    /**
     * Stores isShow in the view model before the VIP check, and VIP users return before anything
     * else. The stub is inflated and bannerAdView attached only on the first visible call, so
     * loadBannerAd must have built the view first. Hiding only stops auto refresh; the anchor
     * visibility and c_2.s both follow isShow.
     */
    fun showBannerAd(
        context: Context,
        bannerAnchorSpace: View?,
        bannerViewStub: ViewStub,
        isShow: Boolean
    ) {
        mViewModel?.setShowBannerAdStatus(isShow)
        if (isShow) {
            if (mViewModel?.isVip() == true) {
                return
            }
            if (null == bannerBinding) {
                bannerViewStub.setLayoutResource(R.layout.bl_max_reading_banner)
                bannerBinding = BlMaxReadingBannerBinding.bind(bannerViewStub.inflate())
                val container = bannerBinding!!.bannerContainer
                container.layoutParams?.let { lp ->
                    lp.width = if (AppConfig.getInstance().isScreenOrientationPref(context))
                        CommonProvider.getDisplayMetricsManager().getScreenHeight()
                    else
                        CommonProvider.getDisplayMetricsManager().getScreenWidth()
                }
                bannerBinding?.readingBanner?.addView(bannerAdView)
                bannerBinding?.adDislike?.setOnClickListener {
                    mViewModel?.showAdBlockDialog()
                }
            }
            resumeBannerLoad()
        } else {
            pauseBannerLoad()
        }
        bannerAnchorSpace?.visibility = if (isShow) View.VISIBLE else View.GONE
        c_2.s(0, context, bannerBinding?.root, isShow)
    }

    override fun onAdCollapsed(maxAd: MaxAd) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, maxError: MaxError) {
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdExpanded(maxAd: MaxAd) {
    }

    /**
     * Builds the event record for this slot. ecpm is revenue times 100,000; bidPrice keeps its
     * integer part, at least 1, and retryCount keeps its first two fraction digits. For revenue
     * 0.0000125, ecpm is about 1.25, giving bidPrice 1 and retryCount about 25, which
     * floating-point rounding can lower by one.
     */
    private fun createMixAd(maxAd: MaxAd): AdSlotHolder {
        val mixAd = AdSlotHolder().apply {
            slotId = getPid()
            mViewModel?.sourceString?.let {
                keyword = it
            }
        }
        val ecpm = (maxAd.revenue * 1000 * 100L).toDouble()
        mixAd.bidPrice = ecpm.toInt().coerceAtLeast(1)
        mixAd.retryCount =
            ((ecpm - floor(ecpm)) * 100).toInt()
        // customUnion is set first because the placement lookup on the next line reads it.
        mixAd.customUnion = BlMaxMediationAdapter.getNetworkName(maxAd.networkName)
        mixAd.customSid = BlMaxMediationAdapter.getNetworkPlacement(mixAd.customUnion, maxAd)
        mixAd.adSlot = BlAdSlot(
            mixAd.customUnion,
            "banner",
            mixAd.customSid,
            ecpm.toInt().coerceAtLeast(1),
            0,
            ""
        )
        return mixAd
    }

    companion object {
        private const val TAG = "MaxMediationSDK_BlMaxBannerAdManager"

        /**
         * Reads getResolvedUnion, sid and ecpm from the holder to build the log line.
         */
        @JvmStatic
        fun describeAd(mixAd: AdSlotHolder): String =
            "Max banner广告已加载【union:${mixAd.getResolvedUnion()} | slotId:${mixAd.sid} | ecpm:${mixAd.ecpm} 】"
    }
}
