// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class r50 {
    public static Object a() { return null; }
}
