// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class NativeAdEventDispatcher {
    public static Object onLoadFailed(NativeAdEventDispatcher self, com.inmobi.ads.InMobiAdRequestStatus status, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object onLoadSucceeded(NativeAdEventDispatcher self, com.inmobi.ads.AdMetaInfo info, com.inmobi.ads.InMobiNative ad) { return null; }
    public static Object onEvent(NativeAdEventDispatcher self, NativeAdEvent event, com.inmobi.ads.InMobiNative ad) { return null; }
}
