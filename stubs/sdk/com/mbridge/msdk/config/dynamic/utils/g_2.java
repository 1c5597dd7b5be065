// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.dynamic.utils;

public class g_2 {
    public static void a(g_2 self) {}
}
