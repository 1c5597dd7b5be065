/*
 * Receives the events of one ad shown in an ad view: loaded, failed, shown, clicked, hidden.
 * Called on the main thread from coroutines.
 */
package listeners

import ad.cache.AdSlotHolder
import ad.cache.MixAdError

interface AdDisplayListener {
    suspend fun onAdLoaded(mixAd: AdSlotHolder)

    suspend fun onAdLoadFailed(mixAd: AdSlotHolder?, error: MixAdError?)

    suspend fun onAdDisplayed(mixAd: AdSlotHolder)

    suspend fun onAdClicked(mixAd: AdSlotHolder)

    suspend fun onAdHidden(mixAd: AdSlotHolder)
}
