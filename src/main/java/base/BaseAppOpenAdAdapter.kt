/*
 * Base of the Vungle AppOpen loaders: keeps the mediation load callback and the adapter callback;
 * a subclass supplies the bid token and the load itself.
 */
package base

import adapter.AdapterCallback
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.AdConfig

abstract class BaseAppOpenAdAdapter(
    val callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    val adapterCallback: AdapterCallback
) {
    abstract fun getBidToken(configuration: MediationAppOpenAdConfiguration): String?

    abstract fun loadAd(adConfig: AdConfig, configuration: MediationAppOpenAdConfiguration)
}
