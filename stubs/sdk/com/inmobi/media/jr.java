// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class jr {
    public static Object a() { return null; }
}
