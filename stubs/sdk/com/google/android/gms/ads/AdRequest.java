// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only per-adapter extras bundles; build copies the map, so later builder calls leave a
 * built request unchanged.
 */
public class AdRequest {
    private final Map<Class<?>, Bundle> networkExtras;
    AdRequest(Map<Class<?>, Bundle> networkExtras) { this.networkExtras = networkExtras; }
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) { return networkExtras.get(adapterClass); }
    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) { networkExtras.put(adapterClass, extras); return this; }
        public AdRequest build() { return new AdRequest(new HashMap<>(networkExtras)); }
    }
}
