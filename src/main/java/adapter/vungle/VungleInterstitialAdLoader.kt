/*
 * Supplies an interstitial ad loader to BaseInterstitialAdAdapter, handing both the mediation load
 * callback and the adapter callback to the base constructor unchanged.
 */
package adapter.vungle

import adapter.AdapterCallback
import base.BaseInterstitialAdAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.vungle.ads.AdConfig

class VungleInterstitialAdLoader(
    callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
    adapterCallback: AdapterCallback
) : BaseInterstitialAdAdapter(callback, adapterCallback) {

    /**
     * Returns null for every configuration, so no bid token is ever offered.
     */
    override fun getBidToken(configuration: MediationInterstitialAdConfiguration): String? {
        return null
    }

    /**
     * Expression body returning Unit, so the ad config and configuration are accepted but not
     * used.
     */
    override fun loadAd(
        adConfig: AdConfig,
        configuration: MediationInterstitialAdConfiguration
    ) = Unit
}
