// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class zt {
    public static Object a() { return null; }
    public static Object a(zt self) { return null; }
    public static Object b(zt self) { return null; }
    public static Object c(zt self) { return null; }
    public static Object d(zt self) { return null; }
    public static Object e(zt self) { return null; }
}
