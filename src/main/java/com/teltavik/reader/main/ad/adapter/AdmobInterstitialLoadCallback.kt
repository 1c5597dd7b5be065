/*
 * Handles the result of an AdMob interstitial load request. On success it wraps the ad into the
 * listener's mixAd, copies mediation details from the loaded adapter's response info and reports
 * success; on failure it converts the SDK error and calls the adapter listener's failContinuation.
 * A paid-event listener is attached to the loaded ad, so later revenue events set bidPrice and
 * report the slot as shown. All state lives in the shared AdmobInterstitialAdListener, so the
 * full-screen callback sees the same mixAd.
 */
package com.teltavik.reader.main.ad.adapter

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobInterstitialAdListener
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobInterstitialAdWrapper
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.Companion.TAG
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.Companion.toAdapterError
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.Companion.updateMediationInfo

internal class AdmobInterstitialLoadCallback(
    private val listener: AdmobInterstitialAdListener,
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        interstitialAd.onPaidEventListener = OnPaidEventListener { adValue ->
            handlePaidEvent(listener, adValue)
        }
        // createMixAd must run before the next lines, because updateMediationInfo, the log text
        // and onLoadSucceeded all read listener.mixAd.
        listener.createMixAd(AdmobInterstitialAdWrapper(interstitialAd))
        updateMediationInfo(listener.mixAd, interstitialAd.responseInfo.loadedAdapterResponseInfo)
        BlLogger.d({ loadedLogText(listener) }, TAG)
        listener.adapterListener?.onLoadSucceeded(listener.mixAd)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        // Load failures go to failContinuation rather than onLoadFailed, and only through the
        // listener's handleLoadFailed block.
        listener.handleLoadFailed { notifyLoadFailed(error, listener) }
    }

    companion object {
        private fun handlePaidEvent(listener: AdmobInterstitialAdListener, adValue: AdValue) {
            // The integer division truncates before toInt: a valueMicros of 1,234,567 gives
            // 123,456, and 9 gives 0. If mixAd is null the assignment is skipped, but
            // handleExposed still runs.
            listener.mixAd?.bidPrice = (adValue.valueMicros / 10).toInt()
            listener.handleExposed { notifyPaid(listener, adValue) }
        }

        private fun notifyPaid(listener: AdmobInterstitialAdListener, adValue: AdValue) {
            BlLogger.d({ loadedPaidLogText(listener, adValue) }, TAG)
            listener.adapterListener?.onSlotShown(listener.mixAd)
        }

        private fun notifyLoadFailed(loadError: LoadAdError, listener: AdmobInterstitialAdListener) {
            val mixError = toAdapterError(loadError)
            BlLogger.d({ loadFailedLogText(loadError) }, TAG)
            listener.adapterListener?.failContinuation(mixError)
        }

        private fun loadedLogText(listener: AdmobInterstitialAdListener) =
            "Admob 插屏广告已加载【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} 】"

        private fun loadedPaidLogText(listener: AdmobInterstitialAdListener, adValue: AdValue) =
            "Admob 插屏广告展示【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} | valueMicros：${adValue.valueMicros}】"

        private fun loadFailedLogText(loadError: LoadAdError) =
            "Admob 插屏广告加载错误 code:${loadError.code} msg:${loadError.message} info：${loadError.responseInfo}"
    }
}
