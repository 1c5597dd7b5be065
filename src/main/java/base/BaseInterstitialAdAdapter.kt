/*
 * Base of the Vungle Interstitial loaders: keeps the mediation load callback and the adapter callback;
 * a subclass supplies the bid token and the load itself.
 */
package base

import adapter.AdapterCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAd
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration
import com.vungle.ads.AdConfig

abstract class BaseInterstitialAdAdapter(
    val callback: MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>,
    val adapterCallback: AdapterCallback
) {
    abstract fun getBidToken(configuration: MediationInterstitialAdConfiguration): String?

    abstract fun loadAd(adConfig: AdConfig, configuration: MediationInterstitialAdConfiguration)
}
