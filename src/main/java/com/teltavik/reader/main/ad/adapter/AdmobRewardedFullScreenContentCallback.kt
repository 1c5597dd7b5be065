/*
 * Forwards AdMob full-screen events for a shown rewarded ad to the mediation layer through the
 * shared AdmobRewardedAdListener. Click and dismiss events put their logging and adapterListener
 * calls in lambdas passed to the listener's handleClick and handleHidden, so whether and how often
 * those bodies run is decided there. A show failure is reported directly. An impression is only
 * logged, because onSlotShown is sent from the paid-event hook in AdmobRewardedLoadCallback.
 */
package com.teltavik.reader.main.ad.adapter

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobRewardedAdListener
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.Companion.TAG
import ads.loader.AdError2

class AdmobRewardedFullScreenContentCallback(
    private val listener: AdmobRewardedAdListener,
) : FullScreenContentCallback() {
    override fun onAdClicked() {
        super.onAdClicked()

        listener.handleClick {
            BlLogger.d({
                "Admob 激励视频广告点击【union:${listener.mixAd?.getResolvedUnion()}" +
                        " | slotId:${listener.mixAd?.getResolvedSid()}" +
                        " | ecpm:${listener.mixAd?.ecpm} 】"
            }, TAG)

            // listener.mixAd is nullable and is passed on as is, so the mediation listener may
            // receive null.
            listener.adapterListener?.onSlotClicked(listener.mixAd)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        listener.handleHidden {

            BlLogger.d({
                "Admob 激励视频广告关闭【union:${listener.mixAd?.getResolvedUnion()}" +
                        " | slotId:${listener.mixAd?.getResolvedSid()}" +
                        " | ecpm:${listener.mixAd?.ecpm} 】"
            }, TAG)

            listener.adapterListener?.onSlotClosed(listener.mixAd)
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // The SDK's adError is not inspected, so every show failure is reported with the same
        // AD_DISPLAY_FAILED code.
        val error = AdError2.AD_DISPLAY_FAILED

        BlLogger.d({
            "Admob 激励视频广告展示错误【union:${listener.mixAd?.getResolvedUnion()}" +
                    " | slotId:${listener.mixAd?.getResolvedSid()}】: $error"
        }, TAG)

        listener.adapterListener?.onDisplayFailed(listener.mixAd)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        BlLogger.d({
            "Admob 激励视频广告展示【union:${listener.mixAd?.getResolvedUnion()}" +
                    " | slotId:${listener.mixAd?.getResolvedSid()}" +
                    " | ecpm:${listener.mixAd?.ecpm} 】"
        }, TAG)
    }
}
