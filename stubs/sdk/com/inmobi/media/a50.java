// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class a50 {
    public static void b(z40 self) {}
}
