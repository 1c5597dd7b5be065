// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class zm0 {
    public static void a(zm0 self) {}
}
