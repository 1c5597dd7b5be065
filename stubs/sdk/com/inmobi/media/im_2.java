// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class im_2 {
    public static Object c() { return null; }
}
