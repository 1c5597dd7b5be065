// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class sc0 {
    public static void a(gn_2 self) {}
    public static Object k() { return null; }
}
