// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdOpened();
    void onAdClosed();
    void reportAdImpression();
    void reportAdClicked();
}
