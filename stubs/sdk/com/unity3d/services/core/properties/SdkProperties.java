// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.services.core.properties;

public class SdkProperties {
    public static void c(com.unity3d.ads.InitializationListener listener, String message) {}
    public static void b(com.unity3d.ads.IUnityAdsInitializationListener listener, String message) {}
    public static void e(com.unity3d.ads.InitializationListener listener) {}
}
