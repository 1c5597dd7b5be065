// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;

public class AdLoader {
    private final com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    AdLoader(com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) { this.nativeListener = nativeListener; this.adListener = adListener; }
    /** No native ad is ever served: the ad listener hears a no-fill failure. */
    public void loadAd(AdRequest request) { if (adListener != null) LoadAdError.postNoFill(adListener::onAdFailedToLoad); }
    public static class Builder {
        private com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;
        public Builder(Context context, String adUnitId) {}
        public Builder forNativeAd(com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener listener) { nativeListener = listener; return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        public Builder withNativeAdOptions(com.google.android.gms.ads.nativead.NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(nativeListener, adListener); }
    }
}
