/*
 * Forwards full-screen events of a loaded AdMob interstitial to the mediation layer through the
 * shared AdmobInterstitialAdListener, which holds the mixAd and the optional adapterListener that
 * every callback reads. Clicks and dismissals run inside the listener's handleClick and
 * handleHidden blocks, so that listener decides whether the adapter is told. Impressions are only
 * logged, and a show failure is reported straight to onLoadFailed.
 */
package com.teltavik.reader.main.ad.adapter

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobInterstitialAdListener
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.Companion.TAG
import ads.loader.AdError2

internal class AdmobInterstitialFullScreenCallback(
    private val listener: AdmobInterstitialAdListener,
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        listener.handleClick {
            // The message is passed as a lambda, so the log text, which reads mixAd fields, is
            // built only if the logger invokes it.
            BlLogger.d({ clickedLogText(listener) }, TAG)
            listener.adapterListener?.onSlotClicked(listener.mixAd)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        listener.handleHidden {
            BlLogger.d({ dismissedLogText(listener) }, TAG)
            listener.adapterListener?.onSlotClosed(listener.mixAd)
        }
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // No adapter callback is made here; the shown event for interstitials comes from the
        // paid-event handler in AdmobInterstitialLoadCallback.
        BlLogger.d({ impressionLogText(listener) }, TAG)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // The SDK's adError is not read, so every show failure is logged and forwarded as the same
        // adDisplayFailed value.
        val loggedError = AdError2.adDisplayFailed
        BlLogger.d({ showFailedLogText(listener, loggedError) }, TAG)
        listener.adapterListener?.onLoadFailed(loggedError, listener.mixAd)
    }

    companion object {
        private fun clickedLogText(listener: AdmobInterstitialAdListener) =
            "Admob 插屏广告点击【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} 】"

        private fun dismissedLogText(listener: AdmobInterstitialAdListener) =
            "Admob 插屏广告关闭【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} 】"

        private fun impressionLogText(listener: AdmobInterstitialAdListener) =
            "Admob 插屏广告展示回调【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()} | ecpm:${listener.mixAd?.ecpm} 】"

        private fun showFailedLogText(listener: AdmobInterstitialAdListener, mixError: AdError2) =
            "Admob 插屏广告展示错误【union:${listener.mixAd?.getResolvedUnion()} | slotId:${listener.mixAd?.getResolvedSid()}】: $mixError"
    }
}
