// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.adplayer;

public class AndroidFullscreenWebViewAdPlayer {
    public static void a(AndroidFullscreenWebViewAdPlayer self) {}
    public static void b(AndroidFullscreenWebViewAdPlayer self, Throwable error) {}
}
