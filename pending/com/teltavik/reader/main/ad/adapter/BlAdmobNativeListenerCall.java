/*
 * Holds a BlAdmobNativeAdapter.AdmobNativeAdListener so that one of eight helpers can run on it
 * later through Function0.invoke(). Case 0 calls getLoadedMessage on AdmobNativeAdListener itself.
 * The remaining cases call helpers on BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1,
 * passing only the stored listener. The result of invoke() is whatever the chosen helper returns.
 */
package com.teltavik.reader.main.ad.adapter;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class BlAdmobNativeListenerCall implements Function0 {
    public final int caseIndex;
    public final BlAdmobNativeAdapter.AdmobNativeAdListener listener;

    public BlAdmobNativeListenerCall(BlAdmobNativeAdapter.AdmobNativeAdListener listener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        // Get-style and report-style helpers are mixed rather than grouped. 1 and 4 pair on
        // impression, 2 and 3 on opened, and 6 and the default on click. Example: 7, 8 or -1 all
        // end at getClickMessage.
        switch (this.caseIndex) {
            case 0: {
                BlAdmobNativeAdapter.AdmobNativeAdListener listener = this.listener;
                return BlAdmobNativeAdapter.AdmobNativeAdListener.getLoadedMessage(listener);
            }
            case 1: {
                BlAdmobNativeAdapter.AdmobNativeAdListener listener = this.listener;
                return BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1.getImpressionMessage(listener);
            }
            case 2: {
                BlAdmobNativeAdapter.AdmobNativeAdListener listener = this.listener;
                return BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1.reportOpened(listener);
            }
            case 3: {
                BlAdmobNativeAdapter.AdmobNativeAdListener listener = this.listener;
                return BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1.getOpenedMessage(listener);
            }
            case 4: {
                BlAdmobNativeAdapter.AdmobNativeAdListener listener = this.listener;
                return BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1.reportImpression(listener);
            }
            case 5: {
                BlAdmobNativeAdapter.AdmobNativeAdListener listener = this.listener;
                return BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1.getSwipeClickMessage(listener);
            }
            case 6: {
                BlAdmobNativeAdapter.AdmobNativeAdListener listener = this.listener;
                return BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1.reportClick(listener);
            }
            default: {
                BlAdmobNativeAdapter.AdmobNativeAdListener listener = this.listener;
                return BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1.getClickMessage(listener);
            }
        }
    }
}
