// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class e9_2 {
    public static void a(n8_2 self, e9_2 callback) {}
    public static void b(n8_2 self) {}
}
