/*
 * Holds a MaxBannerAdListener and an AdError2 so that displayFailedLogText or notifyDisplayFailed
 * can run later through Function0.invoke(). A caseIndex of 0 picks displayFailedLogText, and any
 * other value picks notifyDisplayFailed. The listener is passed first, the reverse of
 * MaxBannerErrorCall's order.
 */
package com.teltavik.reader.main.ad.adapter;

import ads.loader.AdError2;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class MaxBannerContinuationCall implements Function0 {
    public final int caseIndex;
    public final BlMaxMediationAdapter.MaxBannerAdListener listener;
    /**
     * Typed AdError2 despite its name. It is passed on without a null check.
     */
    public final AdError2 continuation;

    public MaxBannerContinuationCall(BlMaxMediationAdapter.MaxBannerAdListener listener, AdError2 continuation, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                BlMaxMediationAdapter.MaxBannerAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxBannerAdListener.displayFailedLogText(listener, this.continuation);
            }
            default: {
                BlMaxMediationAdapter.MaxBannerAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxBannerAdListener.notifyDisplayFailed(listener, this.continuation);
            }
        }
    }
}
