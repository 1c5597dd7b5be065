// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class pn_2 {
    public static Object a(pn_2 self) { return null; }
    public static Object a(pn_2 self, String name) { return null; }
}
