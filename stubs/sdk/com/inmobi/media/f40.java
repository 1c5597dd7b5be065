// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class f40 {
    public static Object d() { return null; }
}
