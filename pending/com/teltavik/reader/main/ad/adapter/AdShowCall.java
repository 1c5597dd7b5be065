/*
 * Holds one AdSlotHolder so that one of twelve show or bind helpers can receive it later through
 * Function0.invoke(). caseIndex chooses among AdmobMediationAdapter, BlAdmobNativeAdapter,
 * BlMaxMediationAdapter and BlPangleNativeMediationAdapter helpers. Every branch passes the same
 * holder unchanged.
 */
package com.teltavik.reader.main.ad.adapter;

import ad.cache.AdSlotHolder;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class AdShowCall implements Function0 {
    public final int caseIndex;
    /**
     * Typed AdSlotHolder despite its name. It is the sole argument to every target.
     */
    public final AdSlotHolder continuation;

    public AdShowCall(AdSlotHolder continuation, int caseIndex) {
        this.caseIndex = caseIndex;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        // 0 to 4 reach the AdmobMediationAdapter helpers, 5 reaches BlAdmobNativeAdapter, and 6 to
        // 10 reach BlMaxMediationAdapter. 11 and any other value reach
        // BlPangleNativeMediationAdapter.getBindAdMessage.
        switch (this.caseIndex) {
            case 0:
                return AdmobMediationAdapter$showAppOpenAd$2.appOpenShowMessage(this.continuation);
            case 1:
                return AdmobMediationAdapter$showInterstitialAd$2.interstitialShowMessage(this.continuation);
            case 2:
                return AdmobMediationAdapter.rewardedAdLogMessage(this.continuation);
            case 3:
                return AdmobMediationAdapter.bannerAdLogMessage(this.continuation);
            case 4:
                return AdmobMediationAdapter.nativeAdLogMessage(this.continuation);
            case 5:
                return BlAdmobNativeAdapter.getBindNativeAdMessage(this.continuation);
            case 6:
                return BlMaxMediationAdapter.bannerBindingMessage(this.continuation);
            case 7:
                return BlMaxMediationAdapter.expressBindingMessage(this.continuation);
            case 8:
                return BlMaxMediationAdapter.expressExposureMessage(this.continuation);
            case 9:
                return BlMaxMediationAdapter.interstitialShowingMessage(this.continuation);
            case 10:
                return BlMaxMediationAdapter.appOpenShowingMessage(this.continuation);
            default:
                return BlPangleNativeMediationAdapter.getBindAdMessage(this.continuation);
        }
    }
}
