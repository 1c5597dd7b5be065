/*
 * Builds and starts an AdMob native-ad load. One AdmobNativeAdListener serves two roles: it
 * receives the native ad, and its adListener receives the load events, so both success and failure
 * reach adapterListener through that one object. The ad request comes from the adapter and is the
 * same one the interstitial and rewarded loads use.
 */
package com.teltavik.reader.main.ad.adapter

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import java.lang.ref.WeakReference
import ads.mediation.adapter.MixAdAdapterListener

internal fun nativeLoadCoroutine(
    context: Context,
    pid: String,
    adSlot: BlAdSlot,
    adapterListener: MixAdAdapterListener,
    slotId: String,
    adapter: AdmobMediationAdapter,
) {
    BlLogger.d({ nativeLoadMessage(pid) }, AdmobMediationAdapter.TAG)
    val admobNativeAdListener = AdmobMediationAdapter.AdmobNativeAdListener(
        WeakReference(context),
        pid,
        adSlot,
        adapterListener
    )
    // Video content inside the native ad starts muted.
    val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
    val adOptions = NativeAdOptions.Builder().setAdChoicesPlacement(0)
        .setVideoOptions(videoOptions).build()
    // The loader is tied to slotId at build time, so each call builds a fresh loader for a single
    // placement.
    val adLoader = AdLoader.Builder(context, slotId).forNativeAd(admobNativeAdListener)
        .withAdListener(admobNativeAdListener.adListener).withNativeAdOptions(adOptions)
        .build()
    adLoader.loadAd(adapter.adRequest)
}

private fun nativeLoadMessage(pid: String) = "✿✿✿✿ 正在请求Admob 原生广告:$pid"
