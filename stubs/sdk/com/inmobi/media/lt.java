// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class lt {
    public static void a(b8_2 callback, lt request) {}
}
