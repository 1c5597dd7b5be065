// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class a90 {
    public static Object c() { return null; }
    public static Object d() { return null; }
}
