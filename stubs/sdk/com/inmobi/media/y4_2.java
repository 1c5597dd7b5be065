// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class y4_2 {
    public static void a(y4_2 self) {}
}
