// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import java.util.Map;

public class ue_2 {
    public static void a(ue_2 self) {}
    public static Object a(ue_2 self, String name, Map<?, ?> values) { return null; }
}
