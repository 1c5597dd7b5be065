// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class d8_2 {
    public static Object b() { return null; }
}
