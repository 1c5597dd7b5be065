// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class i70 {
    public static void a(i70 self) {}
}
