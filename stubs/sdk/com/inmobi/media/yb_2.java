// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class yb_2 {
    public static void a(yb_2 self) {}
}
