// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.data.repository;

public class AccelerometerRepository {
    public static Object a() { return null; }
}
