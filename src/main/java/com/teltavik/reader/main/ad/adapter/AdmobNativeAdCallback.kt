/*
 * Receives AdMob native ad lifecycle events through an AdListener and turns clicks and load
 * failures into adapter callbacks, using the mixAd and adapterListener held by the shared
 * AdmobNativeAdListener. Both onAdOpened and onAdClicked report onSlotClicked, each inside the
 * listener's handleClick block, while a swipe-gesture click reports it directly without that
 * block. Impression, close and load success are only logged, so none of them reaches the adapter
 * listener from this class.
 */
package com.teltavik.reader.main.ad.adapter

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobNativeAdListener
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.Companion.TAG
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.Companion.toAdapterError

internal class AdmobNativeAdCallback(
    private val listener: AdmobNativeAdListener,
) : AdListener() {

    override fun onAdSwipeGestureClicked() {
        super.onAdSwipeGestureClicked()
        BlLogger.d({ swipeClickedLogText(listener) }, TAG)
        // Unlike the tap paths below, this call is not wrapped in handleClick, so every swipe
        // click reaches onSlotClicked whenever adapterListener is set.
        listener.adapterListener?.onSlotClicked(listener.mixAd)
    }

    override fun onAdOpened() {
        super.onAdOpened()
        // Opening and clicking both go through the listener's handleClick method and produce the
        // same onSlotClicked call; only their log text differs.
        listener.handleClick { notifyOpened(listener) }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        BlLogger.d({ impressionLogText(listener) }, TAG)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        listener.handleClick { notifyClicked(listener) }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        BlLogger.d({ closedLogText() }, TAG)
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
        BlLogger.d({ loadedLogText() }, TAG)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        listener.handleLoadFailed { notifyLoadFailed(error, listener) }
    }

    companion object {
        private fun notifyOpened(listener: AdmobNativeAdListener) {
            BlLogger.d({ openedLogText(listener) }, TAG)
            listener.adapterListener?.onSlotClicked(listener.mixAd)
        }

        private fun notifyClicked(listener: AdmobNativeAdListener) {
            BlLogger.d({ clickLogText(listener) }, TAG)
            listener.adapterListener?.onSlotClicked(listener.mixAd)
        }

        /**
         * toAdapterError maps the SDK LoadAdError to the mediation error that fails the adapter
         * listener's continuation, while the log shows only the error's response info.
         */
        private fun notifyLoadFailed(loadError: LoadAdError, listener: AdmobNativeAdListener) {
            val mixError = toAdapterError(loadError)
            BlLogger.d({ loadFailedLogText(loadError) }, TAG)
            listener.adapterListener?.failContinuation(mixError)
        }

        private fun swipeClickedLogText(listener: AdmobNativeAdListener) =
            "Admob 原生广告滑动点击【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} 】"

        private fun loadFailedLogText(error: LoadAdError) = "Admob 原生广告加载错误：${error.responseInfo}"

        private fun impressionLogText(listener: AdmobNativeAdListener) =
            "Admob 原生广告展示【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} 】"

        private fun openedLogText(listener: AdmobNativeAdListener) =
            "Admob 原生广告点击【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} 】"

        private fun clickLogText(listener: AdmobNativeAdListener) =
            "Admob 原生广告点击【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} 】"

        /**
         * The closed and loaded messages take no listener, since they carry no slot details.
         */
        private fun closedLogText() = "Admob 原生广告 onAdClosed"

        private fun loadedLogText() = "Admob 原生广告 onAdLoaded"
    }
}
