// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class jx {
    public static Object a(jx self) { return null; }
    public static Object b(jx self) { return null; }
    public static Object c(jx self) { return null; }
    public static Object d(jx self) { return null; }
    public static Object e(jx self) { return null; }
    public static Object f(jx self) { return null; }
    public static Object g(jx self) { return null; }
    public static Object h(jx self) { return null; }
}
