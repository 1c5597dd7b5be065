package ad.callback

import ad.cache.AdSlotHolder
import ad.cache.MixAdError
import listeners.RewardedAdListener

/**
 * An ad view listener that tells a failed load (no ad held yet) from a failed display of a held ad,
 * and hears rewards.
 */
interface MixAdListener : RewardedAdListener {
    suspend fun onAdLoadFailed(error: MixAdError)

    suspend fun onAdDisplayFailed(mixAd: AdSlotHolder?, error: MixAdError?)

    override suspend fun onAdLoadFailed(mixAd: AdSlotHolder?, error: MixAdError?) {
        if (mixAd == null && error != null) onAdLoadFailed(error) else onAdDisplayFailed(mixAd, error)
    }
}
