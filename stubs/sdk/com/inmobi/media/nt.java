// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class nt {
    public static boolean b() { return false; }
    public static Object d() { return null; }
}
