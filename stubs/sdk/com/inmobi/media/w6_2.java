// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class w6_2 {
    public static void a(w6_2 self, com.inmobi.ads.AdMetaInfo info) {}
    public static void b(w6_2 self, com.inmobi.ads.AdMetaInfo info) {}
}
