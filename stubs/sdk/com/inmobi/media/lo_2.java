// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class lo_2 {
    public static void d(lo_2 self) {}
}
