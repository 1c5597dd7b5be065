/*
 * Base of a network's mediation ad: made with the mediation load callback and the load config,
 * it keeps the loaded ad in adHolder (its target is the network's own ad object) and shows it
 * through showAd.
 */
package mediation

import adconfig.AdLoadConfig
import android.content.Context
import com.google.android.gms.ads.mediation.MediationAdLoadCallback

abstract class BaseMediationAd(val callback: MediationAdLoadCallback<*, *>, val config: AdLoadConfig) {

    /** Set once the network has delivered an ad; null until then. */
    var adHolder: LoadedAd? = null

    abstract fun showAd(context: Context)

    class LoadedAd(val target: Any?)
}
