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
}
