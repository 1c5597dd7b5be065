/*
 * Holds an AdmobMediationAdapter.AdmobNativeAdListener so that one of seven helpers can run on it
 * later through Function0.invoke(). Only case 0 calls a method on AdmobNativeAdListener itself.
 * Cases 1 to 6 call helpers on AdmobMediationAdapter$AdmobNativeAdListener$adListener$1, and each
 * receives the same stored listener. The object has no state beyond its two final fields, so every
 * invoke() repeats the identical call.
 */
package com.teltavik.reader.main.ad.adapter;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class AdmobNativeListenerCall implements Function0 {
    /**
     * Fixed at construction. This number is the only thing that selects the target.
     */
    public final int caseIndex;
    public final AdmobMediationAdapter.AdmobNativeAdListener listener;

    public AdmobNativeListenerCall(AdmobMediationAdapter.AdmobNativeAdListener listener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 5 map one-to-one onto the branches below. 6 and every other value, negatives
        // too, reach notifyClicked through the default branch.
        switch (this.caseIndex) {
            case 0: {
                AdmobMediationAdapter.AdmobNativeAdListener listener = this.listener;
                return AdmobMediationAdapter.AdmobNativeAdListener.loadedLogMessage(listener);
            }
            case 1: {
                AdmobMediationAdapter.AdmobNativeAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobNativeAdListener$adListener$1.openedLogText(listener);
            }
            case 2: {
                AdmobMediationAdapter.AdmobNativeAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobNativeAdListener$adListener$1.impressionLogText(listener);
            }
            case 3: {
                AdmobMediationAdapter.AdmobNativeAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobNativeAdListener$adListener$1.swipeClickedLogText(listener);
            }
            case 4: {
                AdmobMediationAdapter.AdmobNativeAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobNativeAdListener$adListener$1.notifyOpened(listener);
            }
            case 5: {
                AdmobMediationAdapter.AdmobNativeAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobNativeAdListener$adListener$1.clickLogText(listener);
            }
            default: {
                AdmobMediationAdapter.AdmobNativeAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobNativeAdListener$adListener$1.notifyClicked(listener);
            }
        }
    }
}
