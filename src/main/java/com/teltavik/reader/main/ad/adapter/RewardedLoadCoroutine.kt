/*
 * Starts an AdMob rewarded-ad load. It sets an MBridge mute option, logs the request, and wraps
 * the context and callback in an AdmobRewardedAdListener whose rewardedAdLoadCallback receives the
 * result. Unlike the interstitial path, this load takes a plain Context rather than an Activity.
 */
package com.teltavik.reader.main.ad.adapter

import android.content.Context
import com.google.android.gms.ads.rewarded.RewardedAd
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import java.lang.ref.WeakReference
import ads.mediation.adapter.SessionSuspendCallback

internal fun rewardedLoadCoroutine(
    context: Context,
    pid: String,
    adSlot: BlAdSlot,
    adapterListener: SessionSuspendCallback,
    slotId: String,
    adapter: AdmobMediationAdapter,
) {
    MBridgeSDKFactory.getMBridgeSDK().setPlayVideoMute(94, 1)
    BlLogger.d({ rewardedLoadMessage(pid) }, AdmobMediationAdapter.TAG)
    // The context is held weakly, so the pending load does not keep it reachable.
    val admobRewardedAdListener = AdmobMediationAdapter.AdmobRewardedAdListener(
        WeakReference(context), pid, adSlot, adapterListener
    )
    RewardedAd.load(
        context,
        slotId,
        adapter.adRequest,
        admobRewardedAdListener.rewardedAdLoadCallback
    )
}

private fun rewardedLoadMessage(pid: String) = "✿✿✿✿ 正在请求Admob 激励视频广告:$pid"
