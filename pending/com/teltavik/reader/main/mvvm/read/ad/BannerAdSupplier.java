/*
 * Supplies a banner ad log message, so the text is built only when invoke is called. Codes 0 to 5
 * take their message from helpers of the AdMob banner manager for delayed loading and listener
 * events, and every other code takes it from the Max banner manager.
 */
package com.teltavik.reader.main.mvvm.read.ad;

import kotlin.jvm.functions.Function0;

public final class BannerAdSupplier implements Function0 {
    // Selects which log message is supplied.
    public final int action;

    public BannerAdSupplier(int action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return BlAdmobBannerAdManager$delayLoadAd$1.getDelayLoadLogMessage();
            case 1:
                return BlAdmobBannerAdManager$bannerAdListener$1.getSwipeGestureLogMessage();
            case 2:
                return BlAdmobBannerAdManager$bannerAdListener$1.getLoadedLogMessage();
            case 3:
                return BlAdmobBannerAdManager$bannerAdListener$1.getImpressionLogMessage();
            case 4:
                return BlAdmobBannerAdManager$bannerAdListener$1.getClosedLogMessage();
            case 5:
                return BlAdmobBannerAdManager$bannerAdListener$1.getClickedLogMessage();
            default:
                return BlMaxBannerAdManager.logMessage();
        }
    }
}
