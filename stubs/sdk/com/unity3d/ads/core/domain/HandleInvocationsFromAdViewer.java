// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.domain;

public class HandleInvocationsFromAdViewer {
    public static Object H() { return null; }
    public static Object m() { return null; }
    public static Object j() { return null; }
    public static Object p() { return null; }
    public static Object g() { return null; }
    public static Object N() { return null; }
    public static Object y() { return null; }
    public static Object r() { return null; }
}
