// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class kg0 {
    public static boolean a() { return false; }
}
