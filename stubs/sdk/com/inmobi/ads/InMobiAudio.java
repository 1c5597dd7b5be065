// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio self) {}
}
