// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class p00 {
    public static Object a() { return null; }
    public static Object b() { return null; }
    public static Object c() { return null; }
}
