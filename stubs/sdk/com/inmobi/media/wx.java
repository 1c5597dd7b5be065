// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class wx {
    public static Object g() { return null; }
    public static Object h() { return null; }
}
