/*
 * Handles the result of a rewarded ad load and links the loaded ad to the shared
 * AdmobRewardedAdListener. On failure, the AdMob error is converted and passed to failContinuation
 * inside handleLoadFailed. On success, a paid-event hook is attached and the ad is wrapped into
 * the listener's mixAd. Mediation details from the serving adapter are then copied onto it, and
 * onLoadSucceeded is called.
 */
package com.teltavik.reader.main.ad.adapter

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobRewardedAdListener
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobRewardedAdWrapper
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.Companion.TAG

class AdmobRewardedLoadCallback(
    private val listener: AdmobRewardedAdListener,
) : RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        listener.handleLoadFailed {
            val adapterError = AdmobMediationAdapter.toAdapterError(error)
            BlLogger.d({ "Admob 激励视频广告加载错误：${error.responseInfo}" }, TAG)
            listener.adapterListener?.failContinuation(adapterError)
        }
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        super.onAdLoaded(rewardedAd)
        // The hook reads listener.mixAd only when a paid event arrives, so it can be attached
        // before createMixAd below.
        rewardedAd.onPaidEventListener = OnPaidEventListener { adValue ->
            listener.mixAd?.bidPrice = adValue.valueMicros.div(10).toInt()
            listener.handleExposed {
                BlLogger.d({
                    "Admob 激励视频广告展示(paid)【union:${listener.mixAd?.getResolvedUnion()}" +
                            " | slotId:${listener.mixAd?.getResolvedSid()}" +
                            " | ecpm:${listener.mixAd?.ecpm}" +
                            " | valueMicros：${adValue.valueMicros}】"
                },TAG)

                listener.adapterListener?.onSlotShown(listener.mixAd)
            }
        }
        // createMixAd must run first, because updateMediationInfo, the log and onLoadSucceeded all
        // read listener.mixAd.
        listener.createMixAd(AdmobRewardedAdWrapper(rewardedAd))
        AdmobMediationAdapter.updateMediationInfo(listener.mixAd, rewardedAd.responseInfo.loadedAdapterResponseInfo)

        BlLogger.d({
            "Admob 激励视频广告已加载【union:${listener.mixAd?.getResolvedUnion()}" +
                    " | slotId:${listener.mixAd?.getResolvedSid()}" +
                    " | ecpm:${listener.mixAd?.ecpm} 】"
        },TAG)

        listener.adapterListener?.onLoadSucceeded(listener.mixAd)
    }
}
