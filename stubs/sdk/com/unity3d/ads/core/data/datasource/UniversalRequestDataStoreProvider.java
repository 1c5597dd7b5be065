// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.data.datasource;

public class UniversalRequestDataStoreProvider {
    public static void a(UniversalRequestDataStoreProvider self) {}
}
