// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class d70 {
    public static Object A() { return null; }
    public static Object g() { return null; }
    public static Object C() { return null; }
    public static void b(d70 self) {}
    public static void d(d70 self, String message) {}
    public static String m(String value) { return value; }
}
