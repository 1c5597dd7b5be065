// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    public static final int ADCHOICES_TOP_LEFT = 0;
    private final int adChoicesPlacement;
    private final com.google.android.gms.ads.VideoOptions videoOptions;
    NativeAdOptions(int adChoicesPlacement, com.google.android.gms.ads.VideoOptions videoOptions) { this.adChoicesPlacement = adChoicesPlacement; this.videoOptions = videoOptions; }
    public int getAdChoicesPlacement() { return adChoicesPlacement; }
    public com.google.android.gms.ads.VideoOptions getVideoOptions() { return videoOptions; }
    public static final class Builder {
        /**
         * The default placement here is top left, whereas the SDK builder defaults to top right.
         */
        private int adChoicesPlacement = ADCHOICES_TOP_LEFT;
        private com.google.android.gms.ads.VideoOptions videoOptions;
        public Builder setAdChoicesPlacement(int placement) { adChoicesPlacement = placement; return this; }
        public Builder setVideoOptions(com.google.android.gms.ads.VideoOptions options) { videoOptions = options; return this; }
        public NativeAdOptions build() { return new NativeAdOptions(adChoicesPlacement, videoOptions); }
    }
}
