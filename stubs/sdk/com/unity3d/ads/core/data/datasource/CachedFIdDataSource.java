// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.data.datasource;

public class CachedFIdDataSource {
    public static void a(CachedFIdDataSource self, Throwable error) {}
}
