/*
 * Shows a loaded rewarded ad with the given listener as its reward receiver. If the activity or
 * the listener is missing, it reports a show failure for the holder instead.
 */
package com.teltavik.reader.main.ad.adapter

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardedAd
import ads.loader.AdError2
import ads.mediation.adapter.SessionSuspendCallback
import ad.cache.AdSlotHolder

internal fun rewardedShowCoroutine(
    activity: Activity?,
    admobRewardedAdListener: AdmobMediationAdapter.AdmobRewardedAdListener?,
    rewardedAd: RewardedAd,
    adapterListener: SessionSuspendCallback?,
    winAd: AdSlotHolder,
) {
    if (activity != null && admobRewardedAdListener != null) {
        rewardedAd.show(activity, admobRewardedAdListener)
        return
    }
    // When adapterListener is also null, the failure goes unreported.
    adapterListener?.onLoadFailed(AdError2.showFailed, winAd)
}
