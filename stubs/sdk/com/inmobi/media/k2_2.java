// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class k2_2 {
    public static Object a() { return null; }
    public static Object b() { return null; }
}
