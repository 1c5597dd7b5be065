// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import java.util.Map;

public class pf0 {
    public static void a(pf0 self) {}
    public static void b(pf0 self) {}
    public static void c(pf0 self) {}
    public static void a(pf0 self, String message) {}
    public static void a(pf0 self, com.inmobi.ads.InMobiAdRequestStatus status) {}
    public static void a(pf0 self, k6_2 error) {}
    public static void a(pf0 self, se0 error) {}
    public static void a(pf0 self, com.inmobi.ads.AdMetaInfo info) {}
    public static void a(pf0 self, Map<?, ?> data) {}
}
