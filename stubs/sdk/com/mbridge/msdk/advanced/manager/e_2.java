// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.advanced.manager;

public class e_2 {
    /** Sample index: the i-th block of skipDist samples after base, plus offset e. */
    public static int b(int i, int skipDist, int base, int e) { return i * skipDist + base + e; }
    public static StringBuilder g(long value, String prefix, String suffix) { return new StringBuilder(prefix).append(value).append(suffix); }
    public static void m(int ecpm, String type, String ecpmLabel, String biddingLabel, StringBuilder builder) { builder.append(type).append(ecpmLabel).append(ecpm).append(biddingLabel); }
    /** Provider for the owner's index; this stand-in has none to give. */
    public static <T> T j(Object owner, int index) { return null; }
}
