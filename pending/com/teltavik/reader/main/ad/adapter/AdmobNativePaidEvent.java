/*
 * Holds an AdmobNativeAdListener together with an AdValue so that reportLoadedAd or paidLogMessage
 * can run later through Function0.invoke(). A caseIndex of 0 picks reportLoadedAd, and any other
 * value picks paidLogMessage. Both helpers receive the same two stored objects in the same order,
 * listener first.
 */
package com.teltavik.reader.main.ad.adapter;

import com.google.android.gms.ads.AdValue;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class AdmobNativePaidEvent implements Function0 {
    public final int caseIndex;
    public final AdmobMediationAdapter.AdmobNativeAdListener listener;
    public final AdValue value;

    public AdmobNativePaidEvent(AdmobMediationAdapter.AdmobNativeAdListener listener, AdValue value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return AdmobMediationAdapter.AdmobNativeAdListener.reportLoadedAd(this.listener, this.value);
            default:
                return AdmobMediationAdapter.AdmobNativeAdListener.paidLogMessage(this.listener, this.value);
        }
    }
}
