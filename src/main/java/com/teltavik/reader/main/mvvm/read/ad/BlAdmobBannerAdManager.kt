/*
 * Loads an AdMob banner for the reading screen, shows or hides it, and reports its load, fail,
 * paid-show and click events. loadBannerAd creates one AdView and reuses it for every request. The
 * listener fills an AdSlotHolder from the mediation response and, on the first successful fill,
 * pauses the view until showBannerAd resumes it. Failed loads retry with a growing delay. The
 * banner status kept in the activity's BlReadingViewModel decides whether a fill is announced and
 * whether retries run. onDestroy must come last, because it releases the view and both listeners.
 */
package com.teltavik.reader.main.mvvm.read.ad

import ad.cache.AdSlotHolder
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.play.core.appupdate.c_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlMaxReadingBannerBinding
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventType
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter
import com.teltavik.reader.main.ad.util.BlMaxAdUtils
import com.teltavik.reader.main.application.AppConfig
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import util.DimenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlAdmobBannerAdManager(activity: FragmentActivity) {
    private var bannerBinding: BlMaxReadingBannerBinding? = null

    internal fun getPid(): String = "reader_banner"

    internal var bannerAdView: AdView? = null
    /**
     * Resolved on first access from the activity-scoped ViewModelProvider, so it shares one
     * BlReadingViewModel with other users of that activity.
     */
    private val mViewModelDelegate = lazy {
        createViewModel(activity)
    }
    internal val tag = "mixAdSdk_BlAdmobBannerAdManager"
    internal val bannerAdId: String = AppProvider.getMiOptionManager().getOptions().blAdmobBannerIdV2

    internal var mixAd: AdSlotHolder? = null

    /**
     * Base retry delay in milliseconds, doubled per attempt in delayLoadAd.
     */
    private val initialDelay = 8 * 1000L
    internal var tryCount = 0
    private val retryJob = SupervisorJob()

    /**
     * Runs on each paid event and rebuilds the holder's adSlot with the derived bidPrice before
     * the show event is recorded. Nothing happens if onAdLoaded has not created mixAd yet.
     */
    private fun onPaidEvent(adValue: AdValue) {
        mixAd?.let {
            // Integer division then truncation, e.g. valueMicros 1,500,000 gives bidPrice 150,000.
            val bidPrice = (adValue.valueMicros / 10).toInt()
            it.bidPrice = bidPrice
            it.adSlot = BlAdSlot(
                it.customUnion,
                "banner",
                it.customSid,
                bidPrice,
                0,
                ""
            )
            BlLogger.d({
                val union = it.getResolvedUnion()
                val slotId = it.getResolvedSid()
                val adEcpm = it.ecpm
                val valueMicros = adValue.valueMicros
                "Admob banner广告展示(paid)【union:$union | slotId:$slotId | ecpm:$adEcpm | valueMicros：$valueMicros】"
            }, tag)

            BlAdEventInstance.addSlotShowEvent(it)
        }
    }

    private var bannerAdListener: AdListener? = object : AdListener() {
        override fun onAdLoaded() {
            // mixAd is rebuilt on every fill, but only when the response names the adapter that
            // served it. Otherwise the previous holder, or null, stays in place.
            bannerAdView?.responseInfo?.loadedAdapterResponseInfo?.let { responseInfo ->
                mixAd = AdSlotHolder().apply {
                    slotId = getPid()
                    keyword = mViewModel?.getSourceString() ?: ""
                }
                mixAd?.customUnion =
                    AdmobMediationAdapter.getNetworkName(
                        responseInfo.adapterClassName,
                        responseInfo.adSourceName
                    )
                // For the AdMob network itself, the configured unit id serves as the slot id.
                // Mediated networks use their own placement from the response.
                mixAd?.customSid =
                    if ("ADMOB" == mixAd?.customUnion) bannerAdId else AdmobMediationAdapter.getNetworkPlacement(
                        responseInfo
                    )
            }
            BlLogger.d({ "Admob banner onAdLoaded" }, tag)
            // A fill resets the retry backoff, so the next failure waits the base delay again.
            tryCount = 0
            BlAdEventInstance.addAdPidEvent(
                getPid(),
                BlAdEventType.REQUEST,
                loadNumber = 0,
                screenType = 0,
                style = 0
            )
            BlAdEventInstance.addAdPidEvent(
                getPid(),
                BlAdEventType.RESPONSE,
                loadNumber = 0,
                screenType = 0,
                style = 0
            )
            // Only a status of 0 moves to 1, so a repeated fill does not notify again. The view is
            // paused here and stays paused until showBannerAd(show = true) calls resumeBannerLoad.
            mViewModel?.let {
                if (it.getBannerAdStatus() == 0 && !AppProvider.getUserManager()
                        .isAdFree()
                ) {
                    it.setBannerAdStatus(1)
                    pauseBannerLoad()
                    it.notifyBannerAdStatus()
                }
            }
        }

        override fun onAdFailedToLoad(p0: LoadAdError) {
            BlLogger.d({ "Admob banner onAdFailedToLoad:$p0" }, tag)
            // Code to be executed when an ad request fails.
            BlAdEventInstance.addAdPidEvent(
                getPid(),
                BlAdEventType.REQUEST,
                loadNumber = 0,
                screenType = 0,
                style = 0
            )
            BlAdEventInstance.addAdPidEvent(
                getPid(),
                BlAdEventType.FAIL,
                loadNumber = 0,
                screenType = 0,
                style = 0
            )

            // Each failure schedules one retry. The retry's own failure schedules the next one, so
            // retries continue until a fill or until the status leaves 0.
            delayLoadAd()
        }

        override fun onAdImpression() {
            BlLogger.d({ "Admob banner onAdImpression" }, tag)
        }

        override fun onAdOpened() {
            // Code to be executed when an ad opens an overlay that covers the screen.
        }

        override fun onAdClicked() {
            BlLogger.d({ "Admob banner onAdClicked" }, tag)
            BlAdEventInstance.addSlotClickEvent(mixAd)
        }

        // Closing the ad's overlay opens the same block dialog as the dislike button.
        override fun onAdClosed() {
            BlLogger.d({ "Admob banner onAdClosed" }, tag)
            mViewModel?.showAdBlockDialog()
        }

        override fun onAdSwipeGestureClicked() {
            BlLogger.d({ "Admob banner onAdSwipeGestureClicked" }, tag)
            BlAdEventInstance.addSlotClickEvent(mixAd)
        }
    }

    private var paidEventListener: OnPaidEventListener? = OnPaidEventListener { adValue ->
        onPaidEvent(adValue)
    }


    internal fun pauseBannerLoad() {
        bannerAdView?.pause()
    }

    private fun resumeBannerLoad() {
        bannerAdView?.resume()
    }


    /**
     * The show flag is stored before any early return. For VIP users, or before loadBannerAd has
     * created the view, the anchor visibility and the c_2.s call are skipped.
     */
    fun showBannerAd(
        context: Context,
        bannerAnchorSpace: View?,
        bannerViewStub: ViewStub,
        show: Boolean
    ) {
        mViewModel?.setShowBannerAdStatus(show)
        if (show) {
            if (mViewModel?.isVip() == true || null == bannerAdView) {
                return
            }
            // A ViewStub can inflate only once, so the binding is created on the first show and
            // reused after that.
            if (null == bannerBinding) {
                bannerViewStub.setLayoutResource(R.layout.bl_max_reading_banner)
                bannerBinding = BlMaxReadingBannerBinding.bind(bannerViewStub.inflate())
                bannerBinding?.bannerContainer?.apply {
                    this.layoutParams?.apply {
                        // When isScreenOrientationPref is true, the container width is the screen
                        // height. Otherwise it is the screen width.
                        width = if (AppConfig.getInstance()
                                .isScreenOrientationPref(context)
                        ) CommonProvider.getDisplayMetricsManager().getScreenHeight() else CommonProvider.getDisplayMetricsManager()
                            .getScreenWidth()
                    }
                }
                // The single AdView is attached here. onDestroy detaches it again and clears the
                // container.
                bannerBinding?.readingBanner?.addView(bannerAdView)
                bannerBinding?.adDislike?.setOnClickListener {
                    mViewModel?.showAdBlockDialog()
                }
            }
            resumeBannerLoad()
        } else {
            pauseBannerLoad()
        }
        bannerAnchorSpace?.visibility = if (show) View.VISIBLE else View.GONE
        c_2.s(
            0,
            context,
            bannerBinding?.root,
            show
        )
    }

    internal val mViewModel: BlReadingViewModel?
        get() = mViewModelDelegate.value

    /**
     * Each call sends a new request on the same AdView. VIP users never create the view, which
     * also makes showBannerAd return early.
     */
    fun loadBannerAd(context: Context) {
        if (mViewModel?.isVip() == true) {
            return
        }
        if (null == bannerAdView) {
            AdView(context).apply {
                // Admob
                adUnitId = bannerAdId
                setAdSize(AdSize.BANNER)
                // Set the adListener
                adListener = bannerAdListener!!
                onPaidEventListener = paidEventListener
                bannerAdView = this
            }
            // Height is fixed at 50dp to match AdSize.BANNER, with the width wrapped and centered.
            bannerAdView?.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                DimenUtils.dpToPx(50)
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        bannerAdView?.loadAd(AdRequest.Builder().build())
        BlLogger.d({ "Admob banner loadAd: $bannerAdId" }, tag)
    }

    /**
     * Resetting the status to 0 lets the next fill announce the banner again and allows failure
     * retries to run.
     */
    fun hideBannerAd() {
        mViewModel?.setBannerAdStatus(0)
        pauseBannerLoad()
    }


    internal fun delayLoadAd() {
        mViewModel?.let {
            if (it.getBannerAdStatus() == 0 && !AppProvider.getUserManager().isAdFree()) {
                // The exponent is clamped to 0..7, so the delay is 8000 ms × 2^count: tryCount 0
                // waits 8 s, 3 waits 64 s, and 7 or more waits 1,024,000 ms.
                val count = tryCount.coerceIn(0, 7)
                val delayMillis = initialDelay * (1 shl count)
                // The wait runs on the IO dispatcher, then the request resumes on Main, where AdView
                // calls belong. Each call starts its own scope under retryJob, whose waits onDestroy
                // cancels, leaving retryJob usable for a later load. The bannerAdView?. call makes
                // the request a no-op if onDestroy has already nulled the view.
                CoroutineScope(Dispatchers.Main + retryJob).launch {
                    withContext(Dispatchers.IO) {
                        delay(delayMillis)
                    }
                    // tryCount rises only after the wait, so the first retry uses the clamped
                    // value that was current when it was scheduled.
                    tryCount++
                    bannerAdView?.loadAd(AdRequest.Builder().build())
                    BlLogger.d({ "Admob banner delayLoadAd" }, tag)
                }
            }
        }
    }

    /**
     * The view is paused and detached before destroy, and then its references are dropped.
     * Clearing both listeners cuts their links to this manager.
     */
    fun onDestroy() {
        retryJob.cancelChildren()
        pauseBannerLoad()
        BlMaxAdUtils.removeSelfFromParent(bannerAdView)
        bannerAdView?.apply {
            destroy()
            removeAllViews()
        }
        bannerAdView = null
        bannerBinding?.readingBanner?.removeAllViews()
        mixAd?.unbind(null)
        mixAd = null
        bannerAdListener = null
        paidEventListener = null
    }

    companion object {
        fun createViewModel(activity: FragmentActivity): BlReadingViewModel {
            return ViewModelProvider(activity)[BlReadingViewModel::class.java]
        }
    }
}
