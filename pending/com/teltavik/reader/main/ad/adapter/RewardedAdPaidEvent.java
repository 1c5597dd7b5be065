/*
 * Holds an AdmobRewardedAdListener and an AdValue so that one of two helpers on
 * AdmobMediationAdapter$AdmobRewardedAdListener$rewardedAdLoadCallback$1 can run later through
 * Function0.invoke(). A caseIndex of 0 picks reportShown, and every other value picks
 * buildPaidShowLog. Both receive the listener first and the value second.
 */
package com.teltavik.reader.main.ad.adapter;

import com.google.android.gms.ads.AdValue;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class RewardedAdPaidEvent implements Function0 {
    public final int caseIndex;
    public final AdmobMediationAdapter.AdmobRewardedAdListener listener;
    public final AdValue value;

    public RewardedAdPaidEvent(AdmobMediationAdapter.AdmobRewardedAdListener listener, AdValue value, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return AdmobMediationAdapter$AdmobRewardedAdListener$rewardedAdLoadCallback$1.reportShown(this.listener, this.value);
            default:
                return AdmobMediationAdapter$AdmobRewardedAdListener$rewardedAdLoadCallback$1.buildPaidShowLog(this.listener, this.value);
        }
    }
}
