// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads;

public interface BidTokenCallback {
    void onBidTokenCollected(String token);
    void onBidTokenError(String message);
}
