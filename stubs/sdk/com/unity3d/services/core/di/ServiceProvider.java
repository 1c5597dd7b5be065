// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.services.core.di;

public class ServiceProvider {
    public static Object o2() { return null; }
    public static Object y2() { return null; }
    public static Object h0() { return null; }
    public static Object N1() { return null; }
    public static Object Z() { return null; }
    public static Object S() { return null; }
    public static Object J() { return null; }
}
