/*
 * Maps an integer kind to one listener callback for the given ad: 0 is clicked, 1 is displayed, 2
 * is hidden, and any other value, including negatives, is loaded.
 */
package app.callbacks2

import ad.cache.AdSlotHolder
import listeners.AdDisplayListener

/** Delivers an ad event (clicked/displayed/hidden/loaded) to the listener; [kind] selects the event. */
class AdEventDispatch(
    private val listener: AdDisplayListener,
    private val mixAd: AdSlotHolder,
    private val kind: Int,
) {
    suspend fun dispatch() {
        when (kind) {
            0 -> listener.onAdClicked(mixAd)
            1 -> listener.onAdDisplayed(mixAd)
            2 -> listener.onAdHidden(mixAd)
            else -> listener.onAdLoaded(mixAd)
        }
    }

    companion object {
        suspend fun dispatchAdClicked(listener: AdDisplayListener, mixAd: AdSlotHolder?) {
            if (mixAd != null) AdEventDispatch(listener, mixAd, 0).dispatch()
        }

        suspend fun dispatchAdExposed(listener: AdDisplayListener, mixAd: AdSlotHolder?) {
            if (mixAd != null) AdEventDispatch(listener, mixAd, 1).dispatch()
        }

        /** A display (render) failure reaches the listener as a failure without an error. */
        suspend fun dispatchAdDisplayFailed(listener: AdDisplayListener, mixAd: AdSlotHolder?) {
            listener.onAdLoadFailed(mixAd, null)
        }
    }
}
