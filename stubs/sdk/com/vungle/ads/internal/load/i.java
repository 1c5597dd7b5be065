// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.load;

public class i {
    public static void i(i loader) {}
}
