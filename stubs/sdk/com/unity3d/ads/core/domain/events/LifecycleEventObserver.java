// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.domain.events;

public class LifecycleEventObserver {
    public static void a(LifecycleEventObserver self, Throwable error) {}
}
