// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class s7_2 {
    public static void a(s7_2 self) {}
}
