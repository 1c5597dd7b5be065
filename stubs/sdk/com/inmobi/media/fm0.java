// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class fm0 {
    public static void a(fm0 self) {}
}
