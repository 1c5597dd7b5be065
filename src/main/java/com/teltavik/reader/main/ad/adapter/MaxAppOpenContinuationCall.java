/*
 * Holds a MaxAppOpenAdListener and an AdError2 so that displayFailedLogText or notifyDisplayFailed
 * can run later through Function0.invoke(). A caseIndex of 0 picks displayFailedLogText, and any
 * other value picks notifyDisplayFailed. Both receive the listener first and the error second.
 */
package com.teltavik.reader.main.ad.adapter;

import ads.loader.AdError2;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class MaxAppOpenContinuationCall implements Function0 {
    public final int caseIndex;
    public final BlMaxMediationAdapter.MaxAppOpenAdListener listener;
    /**
     * Typed AdError2 despite its name. It is passed through unchanged, null included.
     */
    public final AdError2 continuation;

    public MaxAppOpenContinuationCall(BlMaxMediationAdapter.MaxAppOpenAdListener listener, AdError2 continuation, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                BlMaxMediationAdapter.MaxAppOpenAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.displayFailedLogText(listener, this.continuation);
            }
            default: {
                BlMaxMediationAdapter.MaxAppOpenAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.notifyDisplayFailed(listener, this.continuation);
            }
        }
    }
}
