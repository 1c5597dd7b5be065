// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.ui.view;

public class d_2 {
    public static void a(d_2 self) {}
}
