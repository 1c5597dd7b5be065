// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class r3_2 {
    public static void a(r3_2 self, d70 value) {}
    public static void a(r3_2 self, se0 error) {}
}
