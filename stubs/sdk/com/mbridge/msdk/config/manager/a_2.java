// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.manager;

public class a_2 {
    public static void g(a_2 self) {}
}
