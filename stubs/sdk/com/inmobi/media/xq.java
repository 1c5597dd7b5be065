// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class xq {
    public static void a(Object connectionResult) {}
    public static Object d() { return null; }
}
