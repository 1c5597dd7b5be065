// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class p6_2 {
    public static void e(p6_2 self) {}
}
