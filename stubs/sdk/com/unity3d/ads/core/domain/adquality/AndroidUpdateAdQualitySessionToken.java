// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.domain.adquality;

public class AndroidUpdateAdQualitySessionToken {
    public static String a(String value) { return value; }
}
