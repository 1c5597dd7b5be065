// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.domain;

public class WebViewScreenCapture {
    public static Object a() { return null; }
}
