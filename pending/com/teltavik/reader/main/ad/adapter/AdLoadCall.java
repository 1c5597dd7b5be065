/*
 * Holds one String, named adUnitId in every branch, so that one of twelve helpers can receive it
 * later through Function0.invoke(). The helpers are spread across AdmobMediationAdapter,
 * BlAdmobNativeAdapter, BlMaxMediationAdapter and BlPangleNativeMediationAdapter. caseIndex is the
 * only selector, and each branch passes the same string without change.
 */
package com.teltavik.reader.main.ad.adapter;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class AdLoadCall implements Function0 {
    public final int caseIndex;
    /**
     * Passed on as stored, so an empty or null value reaches the chosen helper unchanged.
     */
    public final String text;

    public AdLoadCall(String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // 0 to 3 reach the AdmobMediationAdapter load helpers for app-open, banner, native and
        // rewarded. 4 reaches BlAdmobNativeAdapter, and 5 to 10 reach BlMaxMediationAdapter. 11 or
        // any other value, negatives included, reaches BlPangleNativeMediationAdapter.
        switch (this.caseIndex) {
            case 0: {
                String adUnitId = this.text;
                return AdmobMediationAdapter$loadAppOpenAd$2.buildRequestingLog(adUnitId);
            }
            case 1: {
                String adUnitId = this.text;
                return AdmobMediationAdapter$loadBannerAd$2.buildRequestingLog(adUnitId);
            }
            case 2: {
                String adUnitId = this.text;
                return AdmobMediationAdapter$loadNativeAd$2.nativeLoadMessage(adUnitId);
            }
            case 3: {
                String adUnitId = this.text;
                return AdmobMediationAdapter$loadRewardedAd$2.rewardedLoadMessage(adUnitId);
            }
            case 4: {
                String adUnitId = this.text;
                return BlAdmobNativeAdapter$loadNativeAd$2.getRequestingMessage(adUnitId);
            }
            case 5: {
                String adUnitId = this.text;
                return BlMaxMediationAdapter.bannerLoadingMessage(adUnitId);
            }
            case 6: {
                String adUnitId = this.text;
                return BlMaxMediationAdapter.expressLoadingMessage(adUnitId);
            }
            case 7: {
                String adUnitId = this.text;
                return BlMaxMediationAdapter.appOpenLoadingMessage(adUnitId);
            }
            case 8: {
                String adUnitId = this.text;
                return BlMaxMediationAdapter.interstitialLoadingMessage(adUnitId);
            }
            case 9: {
                String adUnitId = this.text;
                return BlMaxMediationAdapter.rewardedLoadingMessage(adUnitId);
            }
            case 10: {
                String adUnitId = this.text;
                return BlMaxMediationAdapter.nativeLoadingMessage(adUnitId);
            }
            default: {
                String adUnitId = this.text;
                return BlPangleNativeMediationAdapter.getLoadRequestMessage(adUnitId);
            }
        }
    }
}
