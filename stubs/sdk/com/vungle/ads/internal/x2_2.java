// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal;

import kotlin.Lazy;

public class x2_2 {
    /** No bid token can be made without the SDK. */
    public static void a(com.vungle.ads.BidTokenCallback callback, Lazy<?> lazy) { callback.onBidTokenError("Bid token is not available."); }
}
