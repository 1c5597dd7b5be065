/*
 * Maps the full-screen events of a shown app-open ad onto the shared AdmobAppOpenAdListener's
 * adapterListener, passing along the mix ad created when the ad loaded. Clicks and dismissal are
 * reported inside the listener's handleClick and handleHidden blocks. Show failures and
 * impressions are handled directly, with no such wrapper.
 */
package com.teltavik.reader.main.ad.adapter

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobAppOpenAdListener
import mediation.AdapterError

class AdmobAppOpenContentCallback(
    private val listener: AdmobAppOpenAdListener
): FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        listener.handleClick {
            BlLogger.d({
                "Admob \u5f00\u5c4f\u5e7f\u544a\u70b9\u51fb\u3010union:${listener.mixAd?.unionId} | slotId:${listener.mixAd?.slotId} | ecpm:${listener.mixAd?.ecpm} \u3011"
            }, AdmobMediationAdapter.TAG)
            listener.adapterListener?.onSlotClicked(listener.mixAd)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        listener.handleHidden {
            BlLogger.d({
                "Admob \u5f00\u5c4f\u5e7f\u544a\u5173\u95ed\u3010union:${listener.mixAd?.unionId} | slotId:${listener.mixAd?.slotId} | ecpm:${listener.mixAd?.ecpm} \u3011"
            }, AdmobMediationAdapter.TAG)
            listener.adapterListener?.onSlotClosed(listener.mixAd)
        }

    }

    /**
     * A show failure is reported through onLoadFailed with the fixed AdapterError.SHOW_FAILED and
     * the current mix ad. It goes straight to adapterListener rather than through a handle* block.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        val e = AdapterError.SHOW_FAILED
        BlLogger.d({
            "Admob \u5f00\u5c4f\u5e7f\u544a\u5c55\u793a\u9519\u8bef\u3010union:${listener.mixAd?.unionId} | slotId:${listener.mixAd?.slotId}\u3011: $e"
        }, AdmobMediationAdapter.TAG)
        listener.adapterListener?.onLoadFailed(e, listener.mixAd)
    }

    /**
     * This only logs. Exposure for app-open ads is reported from the paid-event hook set in
     * AdmobAppOpenLoadCallback.onAdLoaded.
     */
    override fun onAdImpression() {
        super.onAdImpression()
        BlLogger.d({
            "Admob \u5f00\u5c4f\u5e7f\u544a\u5c55\u793a\u56de\u8c03\u3010union:${listener.mixAd?.unionId} | slotId:${listener.mixAd?.slotId} | ecpm:${listener.mixAd?.ecpm} \u3011"
        }, AdmobMediationAdapter.TAG)
    }
}
