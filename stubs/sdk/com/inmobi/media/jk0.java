// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class jk0 {
    public static void a(jk0 self) {}
}
