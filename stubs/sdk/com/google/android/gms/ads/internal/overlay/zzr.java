// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads.internal.overlay;

public interface zzr {
    void zzdX(int level);
}
