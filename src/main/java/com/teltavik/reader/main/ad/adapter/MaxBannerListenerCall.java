/*
 * Holds a BlMaxMediationAdapter.MaxBannerAdListener so that one of six static helpers on that
 * listener type can run later through Function0.invoke(). The cases pair per event: loaded (0, 1),
 * clicked (2, 3) and displayed (4, default). The even number of each pair picks the LogText helper
 * and the odd number picks the notify helper.
 */
package com.teltavik.reader.main.ad.adapter;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class MaxBannerListenerCall implements Function0 {
    public final int caseIndex;
    public final BlMaxMediationAdapter.MaxBannerAdListener listener;

    public MaxBannerListenerCall(BlMaxMediationAdapter.MaxBannerAdListener listener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // Anything outside 0 to 4, negatives included, reaches notifyDisplayed. Example: 5 and 9
        // both do.
        switch (this.caseIndex) {
            case 0: {
                BlMaxMediationAdapter.MaxBannerAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxBannerAdListener.loadedLogText(listener);
            }
            case 1: {
                BlMaxMediationAdapter.MaxBannerAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxBannerAdListener.notifyLoaded(listener);
            }
            case 2: {
                BlMaxMediationAdapter.MaxBannerAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxBannerAdListener.clickedLogText(listener);
            }
            case 3: {
                BlMaxMediationAdapter.MaxBannerAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxBannerAdListener.notifyClicked(listener);
            }
            case 4: {
                BlMaxMediationAdapter.MaxBannerAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxBannerAdListener.displayedLogText(listener);
            }
            default: {
                BlMaxMediationAdapter.MaxBannerAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxBannerAdListener.notifyDisplayed(listener);
            }
        }
    }
}
