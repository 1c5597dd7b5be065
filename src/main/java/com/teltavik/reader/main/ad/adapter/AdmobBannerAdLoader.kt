/*
 * Creates and loads an AdMob banner. An AdView sized as an anchored adaptive banner for the
 * current orientation is wrapped into the listener's mixAd. Then the listener is attached and the
 * load starts with the adapter's shared adRequest.
 */
package com.teltavik.reader.main.ad.adapter

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobBannerAdListener
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.AdmobBannerAdWrapper
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter.Companion.TAG
import ads.mediation.adapter.MixAdAdapterListener
import java.lang.ref.WeakReference

internal fun loadBannerAd(
    context: Context,
    slotId: String,
    pid: String,
    adSlot: BlAdSlot,
    mixAdapterListener: MixAdAdapterListener?,
    adapter:AdmobMediationAdapter,
) {
    BlLogger.d({ "✿✿✿✿ 正在请求Admob banner广告:$pid" }, TAG)

    // 创建 AdView，并设置锚定自适应横幅的尺寸
    val adView = AdView(context)
    adView.adUnitId = slotId
    // The width argument is in dp, so the banner is always sized for a 360 dp width whatever the
    // screen's actual width.
    adView.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, 360)
    val listener = AdmobBannerAdListener(
        WeakReference(context),
        pid,
        adSlot,
        mixAdapterListener)

    // mixAd is created before the load starts, so load callbacks already have an ad to report.
    listener.createMixAd(AdmobBannerAdWrapper(adView))
    adView.adListener = listener.adListener
    adView.loadAd(adapter.adRequest)

}
