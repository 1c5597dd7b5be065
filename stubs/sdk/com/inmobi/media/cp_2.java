// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class cp_2 {
    public static void a(cp_2 self, String a, String b, String url) {}
}
