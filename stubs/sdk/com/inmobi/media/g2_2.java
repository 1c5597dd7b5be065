// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class g2_2 {
    public static void a(g2_2 self) {}
    public static void b(g2_2 self) {}
}
