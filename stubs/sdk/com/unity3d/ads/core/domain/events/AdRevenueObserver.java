// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.domain.events;

public class AdRevenueObserver {
    public static void a(AdRevenueObserver self, Throwable error) {}
}
