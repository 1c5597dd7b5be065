/*
 * Supplies a log message about one BlNativeBannerAdManager. Action 0 asks the manager to describe
 * a failed load, and any other code asks it to describe a successful load. The message is built
 * only when invoke is called, from the manager held since construction.
 */
package com.teltavik.reader.main.mvvm.read.ad;

import kotlin.jvm.functions.Function0;

public final class NativeBannerAdSupplier implements Function0 {
    // Selects which log message is supplied.
    public final int action;

    public final BlNativeBannerAdManager manager;

    public NativeBannerAdSupplier(BlNativeBannerAdManager blNativeBannerAdManager, int action) {
        this.action = action;
        this.manager = blNativeBannerAdManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int action = this.action;
        BlNativeBannerAdManager blNativeBannerAdManager = this.manager;
        switch (action) {
            case 0:
                return BlNativeBannerAdManager.describeAdLoadFailed(blNativeBannerAdManager);
            default:
                return BlNativeBannerAdManager.describeAdLoaded(blNativeBannerAdManager);
        }
    }
}
