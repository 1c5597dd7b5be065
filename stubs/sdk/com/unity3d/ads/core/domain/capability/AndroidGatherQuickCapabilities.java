// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.domain.capability;

public class AndroidGatherQuickCapabilities {
    public static void a(AndroidGatherQuickCapabilities self) {}
}
