/*
 * Runs the app-wide app-open ad (ad place "splash") through the mediation: shown when the home
 * screen asks for it and again when the app comes back to the foreground after a while in the
 * background. A VIP user gets no ad request at all, and none is shown over a rewarded video. A
 * load that ends without an ad (no fill) is only logged, and the app goes on without one.
 */
package com.teltavik.reader.main.ad

import ad.cache.AdSlotHolder
import ad.cache.MixAdError
import ad.callback.MixAdListener
import android.app.Activity
import app.ads.AdLoader2
import app.callbacks2.MixAdViewProvider
import app.time.TimeUtil
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.di.AppProvider

class BlAppopenAdManager private constructor() {

    private val appOpenAd: MixAdViewProvider by lazy {
        MixAdViewProvider(CommonProvider.getAppContext(), PID).also { it.mixAdView.setListener(adListener) }
    }

    /** When the app last went to the background; 0 while it is in the foreground. */
    private var backgroundTime = 0L

    private var showing = false

    private val adListener: MixAdListener = object : MixAdListener {
        override suspend fun onAdLoaded(mixAd: AdSlotHolder) {
            BlLogger.d({ getAdLogMessage(this@BlAppopenAdManager) + " loaded:${mixAd.getResolvedUnion()}" }, TAG)
        }

        override suspend fun onAdLoadFailed(error: MixAdError) {
            BlLogger.d({ getAdLogMessage(this@BlAppopenAdManager) + " no ad: $error" }, TAG)
        }

        override suspend fun onAdDisplayFailed(mixAd: AdSlotHolder?, error: MixAdError?) {
            showing = false
            BlLogger.d({ getAdLogMessage(this@BlAppopenAdManager) + " display failed: $error" }, TAG)
        }

        override suspend fun onAdDisplayed(mixAd: AdSlotHolder) {
            showing = true
        }

        override suspend fun onAdClicked(mixAd: AdSlotHolder) {}

        override suspend fun onAdHidden(mixAd: AdSlotHolder) {
            showing = false
        }

        override suspend fun onUserRewarded(rewarded: Boolean, mixAd: AdSlotHolder?) {}
    }

    private fun canShow(): Boolean =
        !AppProvider.getUserManager().isVip() && !showing && !BlRewardedAdManager.getInstance().rewardedAdShowing()

    /** Shows a ready app-open ad, or requests one and shows it when it arrives. */
    fun showAppopenAd(activity: Activity) {
        if (!canShow()) return
        AdLoader2.loadAndShow(appOpenAd.mixAdView, activity)
    }

    fun onAppBackground() {
        backgroundTime = TimeUtil.currentTimeMillis()
    }

    /** Back in the foreground after at least the options' splashRestartDelay in the background: shows the ad again. */
    fun restartShowAppOpenAd(activity: Activity?) {
        val since = backgroundTime
        backgroundTime = 0L
        val delay = AppProvider.getMiOptionManager().getOptions().getSplashRestartDelay()
        if (activity == null || since <= 0L || TimeUtil.currentTimeMillis() - since < delay) return
        showAppopenAd(activity)
    }

    companion object {
        private const val TAG = "BlAppopenAdManager"
        private const val PID = "splash"

        @Volatile
        private var instance: BlAppopenAdManager? = null

        fun getInstance(): BlAppopenAdManager =
            instance ?: synchronized(this) { instance ?: BlAppopenAdManager().also { instance = it } }

        fun getAdLogMessage(manager: BlAppopenAdManager): String =
            "app-open ad【pid:$PID | showing:${manager.showing} | background:${manager.backgroundTime}】"
    }
}
