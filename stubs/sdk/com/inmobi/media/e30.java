// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class e30 {
    public static Object a() { return null; }
    public static Object f() { return null; }
}
