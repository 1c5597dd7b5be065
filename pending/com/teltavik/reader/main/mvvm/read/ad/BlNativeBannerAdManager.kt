/*
 * Drives the reading screen's bottom banner: it creates one mixed banner view on demand, inflates
 * the banner container from a view stub on the first show, and reacts to load, display, click and
 * hide callbacks from that view. The shared reading view model holds the banner status (0 waiting
 * to load, 1 loaded) and the show flag, and the load callbacks check that status before they act.
 * Failed loads retry with a doubling delay until a load succeeds. The container is filled only
 * when it is first inflated, with whatever banner view loadBannerAd has created by then, and
 * onDestroy releases both.
 */
package com.teltavik.reader.main.mvvm.read.ad

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import callback.BlReaderSlidingCallBack
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlReadingBannerBinding
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.BlRewardedAdManager
import com.teltavik.reader.main.ad.view.BlMixBannerAdView
import com.teltavik.reader.main.application.AdTracker
import com.teltavik.reader.main.application.ReadingPreferences
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import ad.cache.AdSlotHolder
import ad.cache.MixAdError
import navigation.BookNavigator
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BlNativeBannerAdManager(val activity: FragmentActivity) :
    BlMixBannerAdView.MixAdViewAdListener() {

    private var bannerAdView: BlMixBannerAdView? = null
    private val viewModel: BlReadingViewModel by lazy {
        ViewModelProvider(activity).get(BlReadingViewModel::class.java)
    }
    private var bannerBinding: BlReadingBannerBinding? = null
    /**
     * Counts failed loads since the last load callback; it sets the retry back-off exponent and is
     * reset in onAdLoaded.
     */
    private var tryCount = 0
    /**
     * Base retry delay in milliseconds, used as is for the first retry.
     */
    private val initialDelay = 8000L

    private fun showBannerAdView(show: Boolean) {
        com.google.android.play.core.appupdate.c_2.s(0, activity, bannerAdView, show)
    }

    /**
     * Hides the banner but records whether a loaded ad is still held: status 1 stops onAdLoaded
     * from notifying again, while status 0 lets the next load go through.
     */
    private fun tempRemoveBannerAd() {
        showBannerAdView(false)
        // 广告状态：0 待加载，1 已加载
        if (bannerAdView?.isReady() == true) {
            viewModel.setBannerAdStatus(1)
        } else {
            viewModel.setBannerAdStatus(0)
        }
    }

    /**
     * Unlike tempRemoveBannerAd, this always resets the status to 0 and drops the ad from the
     * view.
     */
    fun hideBannerAd() {
        showBannerAdView(false)
        viewModel.setBannerAdStatus(0)
        bannerAdView?.removeBannerAd()
    }

    /**
     * The view is created once and then reused, so later calls only start another load with the
     * same listener and gid.
     */
    fun loadBannerAd(context: Context) {
        if (bannerAdView == null) {
            bannerAdView = BlMixBannerAdView(context, "reader_banner")
            bannerAdView?.setListener(this)
            bannerAdView?.setMixAdGid(viewModel.getSourceString())
        }
        bannerAdView?.loadAd()
    }

    /**
     * Asks for a blocking ad at random about half the time, and only when a rewarded ad is ready;
     * otherwise it starts a rewarded preload and returns false, so a true result always comes with
     * a ready rewarded ad.
     */
    override fun makeBlockMixAd(): Boolean {
        var makeBlockMixAd = Random.nextBoolean()
        if (makeBlockMixAd) {
            if (BlRewardedAdManager.Companion.getInstance().rewardedAdReady()) {
                makeBlockMixAd = true
            } else {
                BlRewardedAdManager.Companion.getInstance().preloadAd()
                makeBlockMixAd = false
            }
        }
        return makeBlockMixAd
    }

    override suspend fun onAdClicked(mixAd: AdSlotHolder?) {
        // Cached ads are skipped so a reused ad is not tracked twice; a null ad is tracked with
        // eCPM 0 and a null key.
        if (mixAd?.isCached == true) return
        AdTracker.trackAdEvent(mixAd?.getEcpm() ?: 0, "ad_click_title",mixAd?.buildCacheKey())
    }

    override suspend fun onAdDisplayed(mixAd: AdSlotHolder?) {
        if (mixAd?.isCached == true) return
        AdTracker.trackAdEvent(mixAd?.getEcpm() ?: 0, "ad_company",mixAd?.buildCacheKey())
    }

    override suspend fun onAdHidden(mixAd: AdSlotHolder?) {
        // Runs on the main thread because these steps touch the view model, the views and the
        // activity; the activity must implement BlReaderSlidingCallBack or the cast throws.
        withContext(Dispatchers.Main) {
            CommonProvider.getAppConfigManager().run { }
            viewModel.showAdBlockDialog()
            tempRemoveBannerAd()
            (activity as BlReaderSlidingCallBack).onBannerAdRemoved()
        }
    }

    /**
     * Retries only while no ad is held and the user is not ad-free.
     */
    override suspend fun onAdLoadFailed(error: MixAdError?) {
        if (viewModel.getBannerAdStatus() == 0
            && !AppProvider.getUserManager().isAdFree()
        ) {
            BlLogger.d({
                describeAdLoadFailed(this)
            }, "BlMixBannerAdView")


            // The delay doubles with each failure and the exponent is capped at 7: failures 0, 1
            // and 2 wait 8 s, 16 s and 32 s, and from the eighth failure on the wait stays at 8000
            // × 128 = 1,024,000 ms.
            val delayTime =
                initialDelay * (1L shl tryCount.coerceIn(0, 7))
            bannerAdView?.delayloadAd(delayTime)

            tryCount++
        }
    }

    override suspend fun onAdLoaded(mixAd: AdSlotHolder?) {
        if (viewModel.getBannerAdStatus() == 0
            && !AppProvider.getUserManager().isAdFree()
        ) {
            BlLogger.d({
                describeAdLoaded(this)
            }, "BlMixBannerAdView")

            // Marks the ad as loaded and notifies once; while the status stays 1, later loads skip
            // this block.
            viewModel.setBannerAdStatus(1)
            viewModel.notifyBannerAdStatus()

            // Cancels any delayed retry that onAdLoadFailed has queued.
            bannerAdView?.stopDelayJob()
        }
        // Reset after every load, even when the status or ad-free check skipped the block, so the
        // next failure again waits the base delay.
        tryCount = 0
    }

    override fun onDefaultAdClick() {
        BookNavigator.navigate(activity, "banner", viewModel.getSourceName(), viewModel.getSourceId(), false)
    }

    fun onDestroy() {
        bannerAdView?.destroy()
        bannerBinding?.root?.removeAllViews()
        bannerBinding = null
    }

    override fun showAdBlockInterstitialAd(event: String) {
        viewModel.showAdBlockInterstitialAd()
    }

    /**
     * The show flag is stored before the ad-free check, so the view model always records the
     * requested state; for an ad-free user with show true the method returns before touching the
     * anchor or the banner.
     */
    fun showBannerAd(
        context: Context, bannerAnchorSpace: View?, bannerViewStub: ViewStub, show: Boolean
    ) {
        viewModel.setShowBannerAdStatus(show)
        if (show) {
            if (AppProvider.getUserManager().isAdFree()) return

            if (bannerBinding == null) {
                // The stub is inflated only once; a non-null binding marks that the container
                // already exists.
                bannerViewStub.layoutResource = R.layout.bl_reading_banner
                val rootView = bannerViewStub.inflate() as FrameLayout
                bannerBinding = BlReadingBannerBinding.bind(rootView)// Bind the inflated view
                rootView.layoutParams?.apply {
                    // When the orientation preference is set, the screen height is used as the
                    // width; otherwise the screen width is used.
                    width = if (ReadingPreferences.getInstance()
                            .isScreenOrientationPref(context)
                    ) CommonProvider.getDisplayMetricsManager().getScreenHeight() else CommonProvider.getDisplayMetricsManager().getScreenWidth()
                }
                bannerBinding?.root?.run {
                    addView(bannerAdView)
                }
            }
        }
        // On hide, the anchor space becomes GONE so it takes no room in the layout.
        bannerAnchorSpace?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        showBannerAdView(show)
    }

    companion object {
        @JvmStatic
        fun describeAdLoadFailed(manager: BlNativeBannerAdManager): String =
            "onAdLoadFailed - bannerAdStatus:" + manager.viewModel.getBannerAdStatus()

        @JvmStatic
        fun describeAdLoaded(manager: BlNativeBannerAdManager): String =
            "onAdLoaded - bannerAdStatus:" + manager.viewModel.getBannerAdStatus()
    }
}
