/*
 * Shows a loaded app-open ad after attaching the full-screen callback from the holder's listener,
 * so show and dismiss events reach that listener.
 */
package com.teltavik.reader.main.ad.adapter

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import ad.cache.AdSlotHolder

internal fun appOpenShowCoroutine(
    winAd: AdSlotHolder,
    appOpenAd: AppOpenAd,
    activity: Activity?,
) {
    // A null adListener leaves the ad with no callback, and a listener of another type makes the
    // cast throw.
    appOpenAd.fullScreenContentCallback =
        (winAd.adListener as AdmobMediationAdapter.AdmobAppOpenAdListener?)?.fullScreenContentCallback
    BlLogger.d({ appOpenShowMessage(winAd) }, AdmobMediationAdapter.TAG)
    // With a null activity nothing is shown, and no event is raised from here.
    if (activity != null) {
        appOpenAd.show(activity)
    }
}

private fun appOpenShowMessage(winAd: AdSlotHolder) = "✿✿✿✿ 正在显示Admob 开屏广告【slotId:${winAd.getResolvedSid()}】"
