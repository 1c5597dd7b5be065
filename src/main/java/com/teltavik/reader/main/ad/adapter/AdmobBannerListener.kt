/*
 * Bridges AdMob banner AdListener events to the shared AdmobBannerAdListener. Unlike the app-open
 * path, the mix ad must already exist before loading, with the AdView as its originAd. onAdLoaded
 * gets the view back from it, attaches a paid-event hook, reads mediation info, marks the ad
 * cached and reports success. Both clicks and openings are reported as clicks, load failures are
 * mapped to adapter errors, and impression and close events are ignored.
 */
package com.teltavik.reader.main.ad.adapter

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobBannerAdListener

class AdmobBannerListener(
    private val listener: AdmobBannerAdListener
) : AdListener() {

    /**
     * Shares its reporting path with onAdOpened: both log and call onClicked inside
     * listener.handleClick.
     */
    override fun onAdClicked() {
        listener.handleClick {
            BlLogger.d({
                "Admob \u6a21\u677f\u5e7f\u544a\u70b9\u51fb\u3010union:${listener.mixAd?.unionId} | slotId:${listener.mixAd?.slotId} | ecpm:${listener.mixAd?.ecpm} \u3011"
            }, AdmobMediationAdapter.TAG)
            listener.adapterListener?.onSlotClicked(listener.mixAd)
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        listener.handleLoadFailed {
            val adapterError = AdmobMediationAdapter.toAdapterError(adError)
            BlLogger.d({
                "Admob \u6a21\u677f\u5e7f\u544a\u52a0\u8f7d\u9519\u8bef\uff1a${adError.responseInfo?.toString()}"
            }, AdmobMediationAdapter.TAG)
            listener.adapterListener?.failContinuation(adapterError)
        }
    }

    /**
     * Exposure is reported from the paid event set in onAdLoaded, so impressions are not used
     * here.
     */
    override fun onAdImpression() {
        // no-op
    }

    override fun onAdLoaded() {
        // If mixAd is null or its originAd is not an AdView, view is null. In that case no paid
        // hook is set, so no exposure is reported through it, and updateMediationInfo receives
        // null response info.
        val view = listener.mixAd?.originAd as? AdView
        view?.setOnPaidEventListener { adValue ->
            listener.mixAd?.setBidPrice((adValue.valueMicros / 10).toInt())
            listener.handleExposed {
                BlLogger.d({
                    "Admob \u6a21\u677f\u5e7f\u544a\u5c55\u793a(paid)\u3010union:${listener.mixAd?.unionId} | slotId:${listener.mixAd?.slotId} | ecpm:${listener.mixAd?.ecpm} | valueMicros\uff1a${adValue.valueMicros}\u3011"
                }, AdmobMediationAdapter.TAG)
                listener.adapterListener?.onSlotShown(listener.mixAd)
            }
        }
        AdmobMediationAdapter.updateMediationInfo(
            listener.mixAd,
            view?.responseInfo?.loadedAdapterResponseInfo
        )
        // isCached is set only on this success path, after the mediation info is filled in and
        // before onLoadSucceeded is called.
        listener.mixAd?.isCached = true
        BlLogger.d({
            "Admob \u6a21\u677f\u5e7f\u544a\u5df2\u52a0\u8f7d\u3010union:${listener.mixAd?.unionId} | slotId:${listener.mixAd?.slotId} | ecpm:${listener.mixAd?.ecpm} \u3011"
        }, AdmobMediationAdapter.TAG)
        listener.adapterListener?.onLoadSucceeded(listener.mixAd)

    }

    /**
     * Opening the ad is reported as a click, through the same handleClick block as onAdClicked.
     */
    override fun onAdOpened() {
        listener.handleClick {
            BlLogger.d({
                "Admob \u6a21\u677f\u5e7f\u544a\u70b9\u51fb\u3010union:${listener.mixAd?.unionId} | slotId:${listener.mixAd?.slotId} | ecpm:${listener.mixAd?.ecpm} \u3011"
            }, AdmobMediationAdapter.TAG)
            listener.adapterListener?.onSlotClicked(listener.mixAd)
        }
    }

    override fun onAdClosed() {
        // no-op
    }
}
