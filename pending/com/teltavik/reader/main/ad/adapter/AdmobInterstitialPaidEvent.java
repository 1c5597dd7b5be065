/*
 * Holds an interstitial listener and an AdValue so that a call on both can run later through
 * Kotlin's Function0.invoke(). The int given at construction chooses which static helper on
 * AdmobMediationAdapter$AdmobInterstitialAdListener$interstitialAdLoadCallback$1 receives them.
 * Building the object runs nothing.
 */
package com.teltavik.reader.main.ad.adapter;

import com.google.android.gms.ads.AdValue;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class AdmobInterstitialPaidEvent implements Function0 {
    public final int caseIndex;
    public final AdmobMediationAdapter.AdmobInterstitialAdListener listener;
    public final AdValue value;

    public AdmobInterstitialPaidEvent(AdmobMediationAdapter.AdmobInterstitialAdListener listener, AdValue value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // 0 selects notifyPaid. Every other value, negatives included, falls through to
        // loadedPaidLogText.
        switch (this.caseIndex) {
            case 0:
                return AdmobMediationAdapter$AdmobInterstitialAdListener$interstitialAdLoadCallback$1.notifyPaid(this.listener, this.value);
            default:
                return AdmobMediationAdapter$AdmobInterstitialAdListener$interstitialAdLoadCallback$1.loadedPaidLogText(this.listener, this.value);
        }
    }
}
