// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class pf_2 {
    public static Object a() { return null; }
    public static Object b() { return null; }
    public static Object c() { return null; }
    public static Object d() { return null; }
    public static Object e() { return null; }
    public static Object f() { return null; }
}
