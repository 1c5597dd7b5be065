// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.data.datasource;

public class AndroidAdQualityVersionDataSource {
    public static void a(NoClassDefFoundError e) {}
    public static void b(ClassNotFoundException e) {}
    public static void d(NoSuchMethodError e) {}
    public static void c(AndroidAdQualityVersionDataSource self) {}
}
