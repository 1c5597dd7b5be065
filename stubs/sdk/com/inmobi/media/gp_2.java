// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class gp_2 {
    public static Object a() { return null; }
}
