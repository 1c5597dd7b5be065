/*
 * The ad events an ad view's host receives; a load failure arrives with its error alone.
 */
package adlistener

import ad.cache.AdSlotHolder
import ad.cache.MixAdError

interface AdDisplayListener : listeners.AdDisplayListener {
    suspend fun onAdLoadFailed(error: MixAdError)

    suspend fun onAdDisplayFailed(mixAd: AdSlotHolder, error: MixAdError)

    override suspend fun onAdLoadFailed(mixAd: AdSlotHolder?, error: MixAdError?) {
        if (error != null) onAdLoadFailed(error)
    }
}
