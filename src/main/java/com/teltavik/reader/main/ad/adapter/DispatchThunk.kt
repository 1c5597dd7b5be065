/*
 * Defers one of several message or conversion calls until invoked, choosing the target by kind and
 * casting arg to that target's expected type.
 */
package com.teltavik.reader.main.ad.adapter

import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

class DispatchThunk(@JvmField val arg: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        // kinds 0 to 2 pick fixed targets; any other value, negative included, goes to fromPair,
        // so arg must then be a Pair.
        return when (kind) {
            0 -> AdmobMediationAdapter.aspectRatioLogMessage(arg as NativeAd)
            1 -> AdmobMediationAdapter.adInfoMessage(arg as AdapterResponseInfo)
            2 -> NativeAdListenerOne.describeAspectRatio(arg as Ref.DoubleRef)
            else -> BlMaxMediationAdapter.MaxNativeAdWrapper.fromPair(arg as Pair<*, *>)
        }
    }
}
