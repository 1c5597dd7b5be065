/*
 * Holds one PangleNativeAdListener so that a chosen static helper can run on it later through
 * Function0.invoke(). Cases 0 to 3 select describeClick, reportShow, describeLoaded and
 * describeShow. Any other value, negatives included, selects reportClick. The helper's return
 * value is handed back unchanged as the result of invoke().
 */
package com.teltavik.reader.main.ad.adapter;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class PangleNativeListenerCall implements Function0 {
    /**
     * Set once in the constructor and never range-checked, so an out-of-range number quietly means
     * reportClick. Invoking the same object twice repeats the same call on the same listener.
     */
    public final int caseIndex;
    public final BlPangleNativeMediationAdapter.PangleNativeAdListener listener;

    public PangleNativeListenerCall(BlPangleNativeMediationAdapter.PangleNativeAdListener listener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                BlPangleNativeMediationAdapter.PangleNativeAdListener listener = this.listener;
                return BlPangleNativeMediationAdapter.PangleNativeAdListener.describeClick(listener);
            }
            case 1: {
                BlPangleNativeMediationAdapter.PangleNativeAdListener listener = this.listener;
                return BlPangleNativeMediationAdapter.PangleNativeAdListener.reportShow(listener);
            }
            case 2: {
                BlPangleNativeMediationAdapter.PangleNativeAdListener listener = this.listener;
                return BlPangleNativeMediationAdapter.PangleNativeAdListener.describeLoaded(listener);
            }
            case 3: {
                BlPangleNativeMediationAdapter.PangleNativeAdListener listener = this.listener;
                return BlPangleNativeMediationAdapter.PangleNativeAdListener.describeShow(listener);
            }
            default: {
                BlPangleNativeMediationAdapter.PangleNativeAdListener listener = this.listener;
                return BlPangleNativeMediationAdapter.PangleNativeAdListener.reportClick(listener);
            }
        }
    }
}
