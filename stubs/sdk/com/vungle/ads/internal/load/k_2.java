// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.load;

public class k_2 {
    public static void a(l_2 listener, Throwable error) {}
}
