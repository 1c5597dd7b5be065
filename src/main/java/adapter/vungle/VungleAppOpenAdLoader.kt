/*
 * Supplies an app-open ad loader to the shared BaseAppOpenAdAdapter, passing the mediation load
 * callback and the adapter callback straight to the base constructor.
 */
package adapter.vungle

import adapter.AdapterCallback
import base.BaseAppOpenAdAdapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import com.vungle.ads.AdConfig

class VungleAppOpenAdLoader(
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>,
    adapterCallback: AdapterCallback
) : BaseAppOpenAdAdapter(callback, adapterCallback) {

    /**
     * Always reports no bid token, whatever the configuration holds.
     */
    override fun getBidToken(configuration: MediationAppOpenAdConfiguration): String? {
        return null
    }

    /**
     * Expression body returning Unit, so the ad config and configuration are accepted but not
     * used.
     */
    override fun loadAd(
        adConfig: AdConfig,
        configuration: MediationAppOpenAdConfiguration
    ) = Unit
}
