/*
 * Forwards a reward result to a listener by casting it to the interface that kind picks: 0 for
 * RewardedAdListener, any other value for RewardedAdCallback.
 */
package app.callbacks2

import ad.cache.AdSlotHolder
import listeners.AdDisplayListener
import listeners.RewardedAdCallback
import listeners.RewardedAdListener

/** Delivers a reward result to a rewarded listener; [kind] selects the listener type. */
class RewardEventDispatch(
    private val listener: AdDisplayListener,
    private val rewarded: Boolean,
    private val mixAd: AdSlotHolder?,
    private val kind: Int,
) {
    suspend fun dispatch() {
        when (kind) {
            // The listener must implement the matching interface, otherwise the cast throws
            // ClassCastException.
            0 -> (listener as RewardedAdListener).onUserRewarded(rewarded, mixAd)
            else -> (listener as RewardedAdCallback).onUserRewarded(rewarded, mixAd)
        }
    }
}
