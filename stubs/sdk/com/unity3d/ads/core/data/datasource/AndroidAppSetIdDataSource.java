// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.data.datasource;

public class AndroidAppSetIdDataSource {
    public static void b(AndroidAppSetIdDataSource self, Object appSetIdInfo) {}
}
