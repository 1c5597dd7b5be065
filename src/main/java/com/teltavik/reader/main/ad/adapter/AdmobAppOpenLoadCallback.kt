/*
 * Receives the AdMob app-open load result and turns it into calls on the shared
 * AdmobAppOpenAdListener. On success it wraps the ad in a mix ad held by that listener, attaches a
 * paid-event hook that later reports exposure, fills in mediation info, and then reports load
 * success. On failure it maps the SDK error to an adapter error and reports it.
 */
package com.teltavik.reader.main.ad.adapter

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobAppOpenAdListener
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobAppopenAdWrapper

class AdmobAppOpenLoadCallback(
    private val listener: AdmobAppOpenAdListener
): AppOpenAd.AppOpenAdLoadCallback() {

    /**
     * The SDK error is converted with toAdapterError, logged with its response info, and passed to
     * adapterListener.onLoadError, all inside the block handed to listener.handleLoadFailed.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        listener.handleLoadFailed {
            val adapterError = AdmobMediationAdapter.toAdapterError(error)
            BlLogger.d({
                "Admob \u5f00\u5c4f\u5e7f\u544a\u52a0\u8f7d\u9519\u8bef\uff1a${error.responseInfo?.toString()}"
            }, AdmobMediationAdapter.TAG)
            listener.adapterListener?.failContinuation(adapterError)
        }

    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        super.onAdLoaded(appOpenAd)
        // The paid hook reads listener.mixAd when the paid event fires, not now, so it sees the
        // mix ad created just below. Exposure for app-open ads is reported from here, not from
        // onAdImpression.
        appOpenAd.setOnPaidEventListener { adValue ->
            listener.mixAd?.setBidPrice((adValue.valueMicros / 10).toInt())
            listener.handleExposed {
                BlLogger.d({
                    "Admob \u5f00\u5c4f\u5e7f\u544a\u5c55\u793a\u3010union:${listener.mixAd?.unionId} | slotId:${listener.mixAd?.slotId} | ecpm:${listener.mixAd?.ecpm} | valueMicros\uff1a${adValue.valueMicros}\u3011"
                }, AdmobMediationAdapter.TAG)
                listener.adapterListener?.onSlotShown(listener.mixAd)
            }
        }
        // createMixAd must run before the following lines, because updateMediationInfo, the log
        // and onLoadSucceeded all read listener.mixAd.
        listener.createMixAd(AdmobAppopenAdWrapper(appOpenAd))
        AdmobMediationAdapter.updateMediationInfo(
            listener.mixAd,
            appOpenAd.responseInfo.loadedAdapterResponseInfo
        )
        BlLogger.d({
            "Admob \u5f00\u5c4f\u5e7f\u544a\u5df2\u52a0\u8f7d\u3010union:${listener.mixAd?.unionId} | slotId:${listener.mixAd?.slotId} | ecpm:${listener.mixAd?.ecpm} \u3011"
        }, AdmobMediationAdapter.TAG)
        listener.adapterListener?.onLoadSucceeded(listener.mixAd)
    }
}
