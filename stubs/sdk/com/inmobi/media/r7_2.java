// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class r7_2 {
    public static void a(r7_2 self) {}
}
