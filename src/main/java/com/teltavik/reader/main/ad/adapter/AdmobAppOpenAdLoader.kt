/*
 * Starts an AdMob app-open ad request. The listener holds the context only through a
 * WeakReference, together with pid, the slot and the mediation listener. The load itself uses
 * slotId as the ad unit and the adapter's shared adRequest.
 */
package com.teltavik.reader.main.ad.adapter

import android.content.Context
import com.google.android.gms.ads.appopen.AppOpenAd
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobAppOpenAdListener
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.Companion.TAG
import ads.mediation.adapter.MixAdAdapterListener
import java.lang.ref.WeakReference

internal fun loadAppOpenAd(
    context: Context,
    pid: String,
    adSlot: BlAdSlot,
    mixAdapterListener: MixAdAdapterListener?,
    slotId: String,
    adapter:AdmobMediationAdapter,
) {
    BlLogger.d({ "✿✿✿✿ 正在请求Admob 开屏广告:$pid" }, TAG)
    val listener = AdmobAppOpenAdListener(
        WeakReference(context),
        pid,
        adSlot,
        mixAdapterListener)

    // pid is used only for the log and the listener, while slotId is the unit the SDK loads.
    AppOpenAd.load(context, slotId, adapter.adRequest, listener.appopenAdListener)
}
