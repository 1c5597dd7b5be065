// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.ui.view;

public class g_2 {
    public static void a(g_2 self) {}
}
