// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

public abstract class InterstitialAd {
    private com.google.android.gms.ads.FullScreenContentCallback fullScreenContentCallback;
    private com.google.android.gms.ads.OnPaidEventListener onPaidEventListener;
    /** Every request fills with a placeholder ad (no fill only when a test sets LoadAdError.answerNoFill). */
    public static void load(Context context, String adUnitId, com.google.android.gms.ads.AdRequest request, InterstitialAdLoadCallback callback) { com.google.android.gms.ads.LoadAdError.post(() -> callback.onAdLoaded(new Placeholder()), callback::onAdFailedToLoad); }
    public com.google.android.gms.ads.FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback) { fullScreenContentCallback = callback; }
    public com.google.android.gms.ads.OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }
    public void setOnPaidEventListener(com.google.android.gms.ads.OnPaidEventListener listener) { onPaidEventListener = listener; }
    public abstract com.google.android.gms.ads.ResponseInfo getResponseInfo();
    public abstract void show(Activity activity);

    /** The placeholder: shown, then dismissed. */
    private static final class Placeholder extends InterstitialAd {
        @Override public com.google.android.gms.ads.ResponseInfo getResponseInfo() { return new com.google.android.gms.ads.ResponseInfo(); }
        /**
         * The activity goes unused here, whereas the SDK shows the ad full screen over the
         * activity passed in.
         */
        @Override public void show(Activity activity) { com.google.android.gms.ads.FullScreenContentCallback.showPlaceholder(getFullScreenContentCallback(), getOnPaidEventListener(), null); }
    }
}
