// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.data.datasource;

public class AppForegroundDurationObserver {
    public static Object a() { return null; }
    public static Object b() { return null; }
}
