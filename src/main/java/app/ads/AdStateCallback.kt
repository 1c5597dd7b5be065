/*
 * Callback pair used by AdLoader2.loadAd: kind 0 stores delivered ads and runs any deferred show,
 * and kind 1 drops that show once the request leaves REQUESTING.
 */
package app.ads

import ad.cache.AdSlotHolder
import app.ads2.LoadState
import kotlin.jvm.functions.Function1

class AdStateCallback(val loader: AdLoader2, val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val ads = value as List<AdSlotHolder>
                loader.run {
                    pendingAds = ads
                    // The ads are stored first so the deferred show finds them, and clearing it
                    // afterwards limits it to one run.
                    pendingAction?.invoke()
                    pendingAction = null
                }
            }
            else -> {
                val state = value as LoadState
                if (state != LoadState.REQUESTING) {
                    loader.pendingAction = null
                }
            }
        }
        return Unit
    }
}
