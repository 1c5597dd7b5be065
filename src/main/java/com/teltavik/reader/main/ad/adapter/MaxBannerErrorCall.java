/*
 * Holds a MaxError and a MaxBannerAdListener so that loadFailedLogText or notifyLoadFailed can run
 * later through Function0.invoke(). A caseIndex of 0 picks loadFailedLogText, and any other value
 * picks notifyLoadFailed. Both receive the error first and the listener second, which is the order
 * the constructor takes them in.
 */
package com.teltavik.reader.main.ad.adapter;

import com.applovin.mediation.MaxError;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class MaxBannerErrorCall implements Function0 {
    public final int caseIndex;
    public final MaxError error;
    public final BlMaxMediationAdapter.MaxBannerAdListener listener;

    public MaxBannerErrorCall(MaxError error, BlMaxMediationAdapter.MaxBannerAdListener listener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.error = error;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // The two values are read from final fields, so repeated invoke() calls repeat the same
        // call with the same error.
        switch (this.caseIndex) {
            case 0: {
                MaxError error = this.error;
                BlMaxMediationAdapter.MaxBannerAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxBannerAdListener.loadFailedLogText(error, listener);
            }
            default: {
                MaxError error = this.error;
                BlMaxMediationAdapter.MaxBannerAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxBannerAdListener.notifyLoadFailed(error, listener);
            }
        }
    }
}
