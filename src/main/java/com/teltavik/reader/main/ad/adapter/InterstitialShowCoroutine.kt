/*
 * Shows a loaded interstitial after pointing its full-screen callback at the holder's
 * AdmobInterstitialAdListener. The callback is set before show so that the ad's events are routed
 * to that listener.
 */
package com.teltavik.reader.main.ad.adapter

import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import ad.cache.AdSlotHolder

internal fun interstitialShowCoroutine(
    winAd: AdSlotHolder,
    interstitialAd: InterstitialAd,
    activity: Activity,
) {
    // A null adListener gives a null callback, and a listener of any other type makes the cast
    // throw.
    interstitialAd.fullScreenContentCallback =
        (winAd.adListener as AdmobMediationAdapter.AdmobInterstitialAdListener?)?.fullScreenContentCallback
    BlLogger.d({ interstitialShowMessage(winAd) }, AdmobMediationAdapter.TAG)
    interstitialAd.show(activity)
}

private fun interstitialShowMessage(winAd: AdSlotHolder) =
    "✿✿✿✿ 正在显示Admob 插屏广告【slotId:${winAd.getResolvedSid()}】"
