// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class yd0 {
    public static Object a() { return null; }
}
