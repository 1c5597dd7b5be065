// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.adplayer;

public class WebViewAdPlayer {
    public static String a(boolean value) { return String.valueOf(value); }
    public static String d(boolean value) { return String.valueOf(value); }
    public static String k(boolean value) { return String.valueOf(value); }
    public static String i(String value) { return value; }
    public static Object g() { return null; }
    public static void f(com.unity3d.services.ads.offerwall.OfferwallEvent event) {}
}
