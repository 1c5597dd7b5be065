// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import java.util.Set;

public class x50 {
    public static Object a(Set<?> set, ib item) { return null; }
}
