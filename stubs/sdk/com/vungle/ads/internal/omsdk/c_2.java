// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.omsdk;

public class c_2 {
    public static void a(c_2 self) {}
}
