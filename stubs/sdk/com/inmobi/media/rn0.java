// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class rn0 {
    public static Object a() { return null; }
}
