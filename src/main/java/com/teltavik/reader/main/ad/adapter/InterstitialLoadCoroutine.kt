/*
 * Starts an AdMob interstitial load for one placement. It logs the request, sets an MBridge mute
 * option and wraps the caller's activity and callback in an AdmobInterstitialAdListener. That
 * listener's load callback goes to InterstitialAd.load together with the adapter's shared ad
 * request, so load results reach adapterListener only through that listener.
 */
package com.teltavik.reader.main.ad.adapter

import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import java.lang.ref.WeakReference
import ads.mediation.adapter.SessionResultCallback

internal fun interstitialLoadCoroutine(
    validActivity: Activity,
    pid: String,
    adSlot: BlAdSlot,
    adapterListener: SessionResultCallback,
    slotId: String,
    adapter: AdmobMediationAdapter,
) {
    BlLogger.d({ interstitialLoadMessage(pid, slotId) }, AdmobMediationAdapter.TAG)
    MBridgeSDKFactory.getMBridgeSDK().setPlayVideoMute(287, 1)
    // The activity is held through a WeakReference, so a pending load does not by itself keep the
    // activity reachable.
    val admobInterstitialAdListener = AdmobMediationAdapter.AdmobInterstitialAdListener(
        WeakReference(validActivity), pid, adSlot, adapterListener
    )
    InterstitialAd.load(
        validActivity,
        slotId,
        adapter.adRequest,
        admobInterstitialAdListener.interstitialAdLoadCallback
    )
}

private fun interstitialLoadMessage(pid: String, slotId: String) = "✿✿✿✿ 正在请求Admob 插屏广告:${pid} slotId:$slotId"
