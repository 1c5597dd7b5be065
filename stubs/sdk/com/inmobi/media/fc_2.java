// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class fc_2 {
    public static Object b() { return null; }
}
