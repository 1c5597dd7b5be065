// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads;

import android.content.Context;

public class RewardedAd {
    private final String placementId;
    private final AdConfig adConfig;
    public RewardedAd(Context context, String placementId, AdConfig adConfig) { this.placementId = placementId; this.adConfig = adConfig; }
}
