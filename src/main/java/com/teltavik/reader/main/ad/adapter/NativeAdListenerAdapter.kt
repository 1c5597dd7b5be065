/*
 * Adapts AppLovin Max native-ad loader callbacks onto a BlMaxMediationAdapter.MaxNativeAdListener.
 * On load, the listener builds its mix ad from the loader and ad pair. The handler then fills that
 * ad's info and default aspect ratio before reporting success to adapterListener. On failure the
 * loader is destroyed and the converted error goes to failContinuation, while clicks are logged
 * and forwarded as slot clicks. Companion helpers build log text and notify, reading
 * listener.mixAd at each call.
 */
package com.teltavik.reader.main.ad.adapter

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import ads.loader.AdError2

/**
 * Forwards the Max native ad loader callbacks to [BlMaxMediationAdapter.MaxNativeAdListener],
 * creating the mix ad from the loader/ad pair on success.
 */
class NativeAdListenerAdapter(
    private val listener: BlMaxMediationAdapter.MaxNativeAdListener,
    private val nativeAdLoader: MaxNativeAdLoader,
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(maxNativeAdView: MaxNativeAdView?, maxAd: MaxAd) {
        // createMixAd must run first, because every later step reads listener.mixAd, null-checked
        // with ?. throughout.
        listener.createMixAd(
            BlMaxMediationAdapter.MaxNativeAdWrapper(
                Pair(
                    nativeAdLoader,
                    maxAd
                )
            )
        )
        BlMaxMediationAdapter.setMixAdInfo(listener.mixAd, maxAd)
        val ad2 = maxAd.nativeAd
        // adInfo and the ratio are filled only when the Max ad carries a native ad; otherwise
        // mixAd keeps what setMixAdInfo gave it.
        if (ad2 != null) {
            listener.mixAd?.adInfo = listener.getMaxAdInfo(ad2)
            // A throwing ratio read is caught and only logged, so the success callback below still
            // runs.
            try {
                var ratio = ad2.mediaContentAspectRatio.toDouble()
                // Fall back to a per-network default when the SDK reports no usable ratio
                if (ratio <= 0 || java.lang.Double.isNaN(ratio)) {
                    val mixAd2 = listener.mixAd
                    // Example: a ratio of 0 or NaN gives about 1.78 for PANGLE, about 1.94 for
                    // BIGO, and 2.0 for any other or null union.
                    ratio = if (mixAd2?.customUnion == "PANGLE")
                        1.7777777777777777
                    else if (mixAd2?.customUnion == "BIGO")
                        1.9444444444444444
                    else
                        2.0
                }
                BlLogger.d(
                    BlMaxMediationAdapter.TAG
                ) { "Max 原生广告获取ratio：$ratio" }
                listener.mixAd?.defaultRatio = ratio
            } catch (e: Exception) {
                BlLogger.d(BlMaxMediationAdapter.TAG) { "Max 原生广告获取ratio异常：${e.message}" }
            }
        }
        BlLogger.d(
            BlMaxMediationAdapter.TAG
        ) { describeLoadedAd(listener) }
        // Success is reported only after all fields are set; the value passed may still be null if
        // createMixAd set no mix ad.
        listener.adapterListener?.onLoadSucceeded(listener.mixAd)
    }

    override fun onNativeAdLoadFailed(s: String, maxError: MaxError) {
        // The loader is destroyed before the failure is handed on.
        nativeAdLoader.destroy()
        // handleLoadFailed receives the notifying lambda, and the listener decides whether it
        // runs.
        listener.handleLoadFailed { notifyLoadFailed(maxError, listener) }
    }

    override fun onNativeAdClicked(maxAd: MaxAd) {
        listener.handleClick { notifyAdClicked(listener) }
    }

    companion object {
        private fun describeLoadedAd(listener: BlMaxMediationAdapter.MaxNativeAdListener): String =
            "Max 原生广告已加载【union:" + listener.mixAd
                ?.getResolvedUnion() + " | slotId:" + listener.mixAd
                ?.getResolvedSid() + " | ecpm:" + listener.mixAd
                ?.ecpm + " 】"

        private fun notifyAdClicked(listener: BlMaxMediationAdapter.MaxNativeAdListener) {
            BlLogger.d(
                BlMaxMediationAdapter.TAG
            ) { "Max 原生广告点击【union:" + listener.mixAd?.unionId + " | slotId:" + listener.mixAd?.sid + " | ecpm:" + listener.mixAd?.ecpm + "】" }
            listener.adapterListener?.onSlotClicked(listener.mixAd)
        }

        private fun describeLoadError(adError: AdError2?): String =
            "Max 原生广告加载错误【s】: $adError"

        private fun notifyLoadFailed(
            error: MaxError,
            listener: BlMaxMediationAdapter.MaxNativeAdListener
        ) {
            // A null result from toAdapterError is logged and passed on as is.
            val adError = BlMaxMediationAdapter.toAdapterError(error)
            BlLogger.d(BlMaxMediationAdapter.TAG) { describeLoadError(adError) }
            listener.adapterListener?.failContinuation(adError)
        }
    }
}
