// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.Collections;
import java.util.List;

/**
 * Hands placeholder native ads to the native listener fixed by the builder, whatever the request
 * holds.
 */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    AdLoader(NativeAd.OnNativeAdLoadedListener nativeListener, AdListener adListener) { this.nativeListener = nativeListener; this.adListener = adListener; }
    /** Every request fills: the native listener gets a placeholder ad (the ad listener hears no fill only when a test sets LoadAdError.answerNoFill). */
    public void loadAd(AdRequest request) {
        LoadAdError.post(() -> { if (nativeListener != null) nativeListener.onNativeAdLoaded(new Placeholder()); },
                error -> { if (adListener != null) adListener.onAdFailedToLoad(error); });
    }
    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;
        /**
         * The context and ad unit id are ignored in this stub; the real builder uses them for its
         * requests.
         */
        public Builder(Context context, String adUnitId) {}
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { nativeListener = listener; return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        /**
         * The options are dropped here, while the real loader applies them to the ads it loads.
         */
        public Builder withNativeAdOptions(com.google.android.gms.ads.nativead.NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(nativeListener, adListener); }
    }

    /** A plain native ad: fixed texts, a grey icon and image. */
    private static final class Placeholder extends NativeAd {
        private static final class Plain extends Image { @Override public Drawable getDrawable() { return new ColorDrawable(Color.LTGRAY); } }
        @Override public String getHeadline() { return "Test Ad"; }
        @Override public String getBody() { return "A placeholder native ad."; }
        @Override public String getCallToAction() { return "Open"; }
        @Override public String getAdvertiser() { return "Advertiser"; }
        @Override public Image getIcon() { return new Plain(); }
        @Override public List<Image> getImages() { return Collections.singletonList(new Plain()); }
        @Override public MediaContent getMediaContent() { return new MediaContent(); }
        @Override public ResponseInfo getResponseInfo() { return new ResponseInfo(); }
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) {}
        @Override public void destroy() {}
    }
}
