// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import java.util.List;

/**
 * Declares fewer members than the public NativeAd, which also has getPrice, getStore and
 * getStarRating.
 */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener { void onNativeAdLoaded(NativeAd ad); }
    public abstract static class Image { public abstract Drawable getDrawable(); }
    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract String getAdvertiser();
    public abstract Image getIcon();
    public abstract List<Image> getImages();
    public abstract com.google.android.gms.ads.MediaContent getMediaContent();
    public abstract com.google.android.gms.ads.ResponseInfo getResponseInfo();
    public abstract void setOnPaidEventListener(com.google.android.gms.ads.OnPaidEventListener listener);
    public abstract void destroy();
}
