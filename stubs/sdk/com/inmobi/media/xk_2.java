// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class xk_2 {
    public static void a(pe_2 self) {}
}
