/*
 * Holds a BlMaxMediationAdapter.MaxAppOpenAdListener so that one of eight static helpers on that
 * listener type can run later through Function0.invoke(). The cases come in pairs per event:
 * loaded (0, 1), displayed (2, 3), hidden (4, 5) and clicked (6, default). The even number of each
 * pair picks the LogText helper and the odd number picks the notify helper.
 */
package com.teltavik.reader.main.ad.adapter;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class MaxAppOpenListenerCall implements Function0 {
    public final int caseIndex;
    public final BlMaxMediationAdapter.MaxAppOpenAdListener listener;

    public MaxAppOpenListenerCall(BlMaxMediationAdapter.MaxAppOpenAdListener listener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // Any value outside 0 to 6, negatives included, reaches notifyClicked. Example: 7 and 42
        // both do.
        switch (this.caseIndex) {
            case 0: {
                BlMaxMediationAdapter.MaxAppOpenAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.loadedLogText(listener);
            }
            case 1: {
                BlMaxMediationAdapter.MaxAppOpenAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.notifyLoaded(listener);
            }
            case 2: {
                BlMaxMediationAdapter.MaxAppOpenAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.displayedLogText(listener);
            }
            case 3: {
                BlMaxMediationAdapter.MaxAppOpenAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.notifyDisplayed(listener);
            }
            case 4: {
                // The local is named it here, unlike in the other branches, but it holds the same
                // stored listener.
                BlMaxMediationAdapter.MaxAppOpenAdListener it = this.listener;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.hiddenLogText(it);
            }
            case 5: {
                BlMaxMediationAdapter.MaxAppOpenAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.notifyHidden(listener);
            }
            case 6: {
                BlMaxMediationAdapter.MaxAppOpenAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.clickedLogText(listener);
            }
            default: {
                BlMaxMediationAdapter.MaxAppOpenAdListener listener = this.listener;
                return BlMaxMediationAdapter.MaxAppOpenAdListener.notifyClicked(listener);
            }
        }
    }
}
