// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.load;

public class l_2 {
}
