// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class vt {
    public static void a(vt self, qw result, com.inmobi.ads.AdMetaInfo info, com.inmobi.ads.InMobiNative ad) {}
    public static Object a(boolean flag, vt self, com.inmobi.ads.InMobiNative ad) { return null; }
}
