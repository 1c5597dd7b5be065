// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class c_2 {
    public static void a(c_2 self, od_2 ad) {}
}
