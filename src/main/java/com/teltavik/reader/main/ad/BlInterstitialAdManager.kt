/*
 * Runs the app-wide interstitial (ad place "activity_inter") through the mediation: loadAndShow
 * shows a ready ad or requests one and shows it when it arrives. A VIP user gets no ad request at
 * all; a load that ends without an ad (no fill) is only logged, and the reader goes on.
 */
package com.teltavik.reader.main.ad

import ad.cache.AdSlotHolder
import ad.cache.MixAdError
import ad.callback.MixAdListener
import android.app.Activity
import app.ads.AdLoader2
import app.callbacks2.MixAdViewProvider
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.di.AppProvider

class BlInterstitialAdManager private constructor() {

    private val interstitialAd: MixAdViewProvider by lazy {
        MixAdViewProvider(CommonProvider.getAppContext(), PID).also { it.mixAdView.setListener(adListener) }
    }

    /** The scene of the last show request, for the log. */
    private var scene: String? = null

    private val adListener: MixAdListener = object : MixAdListener {
        override suspend fun onAdLoaded(mixAd: AdSlotHolder) {
            BlLogger.d({ getLogMessage(this@BlInterstitialAdManager) + " loaded:${mixAd.getResolvedUnion()}" }, TAG)
        }

        override suspend fun onAdLoadFailed(error: MixAdError) {
            BlLogger.d({ getLogMessage(this@BlInterstitialAdManager) + " no ad: $error" }, TAG)
        }

        override suspend fun onAdDisplayFailed(mixAd: AdSlotHolder?, error: MixAdError?) {
            BlLogger.d({ getLogMessage(this@BlInterstitialAdManager) + " display failed: $error" }, TAG)
        }

        override suspend fun onAdDisplayed(mixAd: AdSlotHolder) {}

        override suspend fun onAdClicked(mixAd: AdSlotHolder) {}

        override suspend fun onAdHidden(mixAd: AdSlotHolder) {}

        override suspend fun onUserRewarded(rewarded: Boolean, mixAd: AdSlotHolder?) {}
    }

    fun loadAndShow(activity: Activity, scene: String) {
        if (AppProvider.getUserManager().isVip()) return
        this.scene = scene
        AdLoader2.loadAndShow(interstitialAd.mixAdView, activity)
    }

    companion object {
        private const val TAG = "BlInterstitialAdManager"
        private const val PID = "activity_inter"

        @Volatile
        private var instance: BlInterstitialAdManager? = null

        fun getInstance(): BlInterstitialAdManager =
            instance ?: synchronized(this) { instance ?: BlInterstitialAdManager().also { instance = it } }

        fun getLogMessage(manager: BlInterstitialAdManager): String = "interstitial ad【pid:$PID | scene:${manager.scene}】"
    }
}
