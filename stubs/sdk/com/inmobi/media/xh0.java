// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class xh0 {
    public static Object a(xh0 self) { return null; }
    public static Object b(xh0 self) { return null; }
    public static Object c(xh0 self) { return null; }
    public static Object d(xh0 self) { return null; }
    public static Object e(xh0 self) { return null; }
    public static Object f(xh0 self) { return null; }
    public static Object g(xh0 self) { return null; }
    public static Object h(xh0 self) { return null; }
    public static Object i(xh0 self) { return null; }
    public static Object j(xh0 self) { return null; }
    public static Object k(xh0 self) { return null; }
    public static Object l(xh0 self) { return null; }
    public static Object m(xh0 self) { return null; }
    public static Object n(xh0 self) { return null; }
    public static Object o(xh0 self) { return null; }
}
