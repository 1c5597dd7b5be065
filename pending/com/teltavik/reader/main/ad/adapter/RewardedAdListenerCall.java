/*
 * Holds an AdmobMediationAdapter.AdmobRewardedAdListener so that one of seven helpers can run on
 * it later through Function0.invoke(). Case 0 calls a method on AdmobRewardedAdListener itself.
 * Cases 1 to 5 go to AdmobMediationAdapter$AdmobRewardedAdListener$fullScreenContentCallback$1,
 * and the default branch goes to the rewardedAdLoadCallback$1 helper. Every branch passes only the
 * stored listener and returns the helper's result untouched.
 */
package com.teltavik.reader.main.ad.adapter;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class RewardedAdListenerCall implements Function0 {
    public final int caseIndex;
    public final AdmobMediationAdapter.AdmobRewardedAdListener listener;

    public RewardedAdListenerCall(AdmobMediationAdapter.AdmobRewardedAdListener listener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // Example: a caseIndex of 6 and one of 99 both end at buildLoadedLog. It is the only
        // target on rewardedAdLoadCallback$1, and it is reached solely through the default branch,
        // so no explicit number is reserved for it.
        switch (this.caseIndex) {
            case 0: {
                AdmobMediationAdapter.AdmobRewardedAdListener listener = this.listener;
                return AdmobMediationAdapter.AdmobRewardedAdListener.rewardLogMessage(listener);
            }
            case 1: {
                AdmobMediationAdapter.AdmobRewardedAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobRewardedAdListener$fullScreenContentCallback$1.buildDismissedLog(listener);
            }
            case 2: {
                AdmobMediationAdapter.AdmobRewardedAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobRewardedAdListener$fullScreenContentCallback$1.reportDismissed(listener);
            }
            case 3: {
                AdmobMediationAdapter.AdmobRewardedAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobRewardedAdListener$fullScreenContentCallback$1.reportClick(listener);
            }
            case 4: {
                AdmobMediationAdapter.AdmobRewardedAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobRewardedAdListener$fullScreenContentCallback$1.buildClickLog(listener);
            }
            case 5: {
                AdmobMediationAdapter.AdmobRewardedAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobRewardedAdListener$fullScreenContentCallback$1.buildImpressionLog(listener);
            }
            default: {
                AdmobMediationAdapter.AdmobRewardedAdListener listener = this.listener;
                return AdmobMediationAdapter$AdmobRewardedAdListener$rewardedAdLoadCallback$1.buildLoadedLog(listener);
            }
        }
    }
}
