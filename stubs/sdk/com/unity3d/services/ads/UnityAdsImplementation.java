// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.services.ads;

public class UnityAdsImplementation {
    public static void a(com.unity3d.ads.core.domain.InternalLoadListener listener) {}
    public static void b(com.unity3d.ads.IUnityAdsLoadListener listener, String placementId) {}
}
