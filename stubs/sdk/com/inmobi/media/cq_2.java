// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import java.util.Map;

public class cq_2 {
    public static Object a(cq_2 self, String name, Map<?, ?> values) { return null; }
}
