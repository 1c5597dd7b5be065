// Stand-in for Google's Vungle (Liftoff) mediation adapter, which no registry serves.
package com.google.ads.mediation.vungle;

public class VungleMediationAdapter {
    public static final String TAG = "VungleMediationAdapter";
}
