// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {}
    public void onAdDismissedFullScreenContent() {}
    public void onAdFailedToShowFullScreenContent(AdError error) {}
    public void onAdImpression() {}
    public void onAdShowedFullScreenContent() {}

    /** How a placeholder full-screen ad shows, on the main thread after show() has returned: shown, impression, its paid event (worth nothing), [whileShown] (the reward), then dismissed. */
    public static void showPlaceholder(FullScreenContentCallback callback, OnPaidEventListener paid, Runnable whileShown) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) { callback.onAdShowedFullScreenContent(); callback.onAdImpression(); }
            if (paid != null) paid.onPaidEvent(new AdValue(0, "USD", 0));
            if (whileShown != null) whileShown.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
