/*
 * An ad listener that is told whether the user earned the reward of a rewarded ad.
 */
package listeners

import ad.cache.AdSlotHolder

interface RewardedAdListener : AdDisplayListener {
    suspend fun onUserRewarded(rewarded: Boolean, mixAd: AdSlotHolder?)
}
