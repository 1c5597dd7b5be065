/*
 * Holds two untyped objects and an int so that one of fifteen failure or status helpers across the
 * AdMob and Max adapters can run later through Function0.invoke(). caseIndex decides both the
 * target and the concrete types that first and second must have. Those types are checked only by
 * the casts inside invoke(), so a mismatched pair is accepted at construction and surfaces later
 * as ClassCastException. The argument order also varies by case, as the branch comments below
 * note.
 */
package com.teltavik.reader.main.ad.adapter;

import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.AdapterStatus;

import ad.cache.AdSlotHolder;
import ad.provider.ActivityProvider;
import ads.loader.AdError2;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class AdErrorCallbackCall implements Function0 {
    /**
     * Callers must keep this in step with what they store. The branch it selects is the only place
     * that interprets first and second.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;

    /**
     * Takes any two objects without checking them. The pairing rules live entirely in the switch
     * below.
     */
    public AdErrorCallbackCall(int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Case 0 is the only branch whose two values are both Strings. They are passed in
            // stored order.
            case 0: {
                String interstitialId = (String) this.first;
                String message = (String) this.second;
                return AdmobMediationAdapter$loadInterstitialAd$2.interstitialLoadMessage(interstitialId, message);
            }
            // An AdapterStatus is expected in second, with the String in first.
            case 1: {
                String adUnitId = (String) this.first;
                AdapterStatus adapterStatus = (AdapterStatus) this.second;
                return AdmobMediationAdapter.adapterStatusText(adUnitId, adapterStatus);
            }
            // Cases 2, 4, 6, 7, 9 and 10 put the LoadAdError in first and the listener in second.
            case 2: {
                LoadAdError error = (LoadAdError) this.first;
                AdmobMediationAdapter.AdmobAppOpenAdListener listener = (AdmobMediationAdapter.AdmobAppOpenAdListener) this.second;
                return AdmobMediationAdapter$AdmobAppOpenAdListener$appopenAdListener$1.loadFailedLogText(error, listener);
            }
            // Cases 3, 5 and 8 reverse that order: the listener is in first and the AdError2 is in
            // second. Building one of these with the error first would fail the cast.
            case 3: {
                AdmobMediationAdapter.AdmobAppOpenAdListener listener = (AdmobMediationAdapter.AdmobAppOpenAdListener) this.first;
                AdError2 error = (AdError2) this.second;
                return AdmobMediationAdapter$AdmobAppOpenAdListener$fullScreenContentCallback$1.showFailedLogText(listener, error);
            }
            case 4: {
                LoadAdError error = (LoadAdError) this.first;
                AdmobMediationAdapter.AdmobBannerAdListener listener = (AdmobMediationAdapter.AdmobBannerAdListener) this.second;
                return AdmobMediationAdapter$AdmobBannerAdListener$adListener$1.loadFailedLogText(error, listener);
            }
            case 5: {
                AdmobMediationAdapter.AdmobInterstitialAdListener listener = (AdmobMediationAdapter.AdmobInterstitialAdListener) this.first;
                AdError2 error = (AdError2) this.second;
                return AdmobMediationAdapter$AdmobInterstitialAdListener$fullScreenContentCallback$1.showFailedLogText(listener, error);
            }
            case 6: {
                LoadAdError error = (LoadAdError) this.first;
                AdmobMediationAdapter.AdmobInterstitialAdListener listener = (AdmobMediationAdapter.AdmobInterstitialAdListener) this.second;
                return AdmobMediationAdapter$AdmobInterstitialAdListener$interstitialAdLoadCallback$1.notifyLoadFailed(error, listener);
            }
            case 7: {
                LoadAdError error = (LoadAdError) this.first;
                AdmobMediationAdapter.AdmobNativeAdListener listener = (AdmobMediationAdapter.AdmobNativeAdListener) this.second;
                return AdmobMediationAdapter$AdmobNativeAdListener$adListener$1.notifyLoadFailed(error, listener);
            }
            case 8: {
                AdmobMediationAdapter.AdmobRewardedAdListener listener = (AdmobMediationAdapter.AdmobRewardedAdListener) this.first;
                AdError2 error = (AdError2) this.second;
                return AdmobMediationAdapter$AdmobRewardedAdListener$fullScreenContentCallback$1.buildShowFailedLog(listener, error);
            }
            case 9: {
                LoadAdError error = (LoadAdError) this.first;
                AdmobMediationAdapter.AdmobRewardedAdListener listener = (AdmobMediationAdapter.AdmobRewardedAdListener) this.second;
                return AdmobMediationAdapter$AdmobRewardedAdListener$rewardedAdLoadCallback$1.reportLoadFailed(error, listener);
            }
            case 10: {
                LoadAdError error = (LoadAdError) this.first;
                BlAdmobNativeAdapter.AdmobNativeAdListener listener = (BlAdmobNativeAdapter.AdmobNativeAdListener) this.second;
                return BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1.reportLoadFailure(error, listener);
            }
            // The only branch that carries no error. An ActivityProvider and an AdSlotHolder go to
            // handleSlot.
            case 11: {
                ActivityProvider activityProvider = (ActivityProvider) this.first;
                AdSlotHolder adSlotHolder = (AdSlotHolder) this.second;
                return BlMaxMediationAdapter.handleSlot(activityProvider, adSlotHolder);
            }
            // Cases 12, 13 and the default all expect a MaxError in first and a different Max
            // listener type in second.
            case 12: {
                MaxError error = (MaxError) this.first;
                BlMaxMediationAdapter.MaxAppOpenAdListener listener = (BlMaxMediationAdapter.MaxAppOpenAdListener) this.second;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.notifyLoadFailed(error, listener);
            }
            case 13: {
                MaxError error = (MaxError) this.first;
                BlMaxMediationAdapter.MaxNativeAdListener listener = (BlMaxMediationAdapter.MaxNativeAdListener) this.second;
                return BlMaxMediationAdapter$MaxNativeAdListener$nativeAdListener$1.notifyLoadFailed(error, listener);
            }
            // Reached by 14 and by any other number, negatives included. second must then be a
            // MaxRewardedAdListener.
            default: {
                MaxError error = (MaxError) this.first;
                BlMaxMediationAdapter.MaxRewardedAdListener listener = (BlMaxMediationAdapter.MaxRewardedAdListener) this.second;
                return BlMaxMediationAdapter.MaxRewardedAdListener.notifyLoadFailed(error, listener);
            }
        }
    }
}
