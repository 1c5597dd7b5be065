// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

public class fp_2 {
    public static void a(fp_2 self, String impression, Object job, Throwable error) {}
}
