// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

public enum AgeRestrictedTreatment {
    UNSPECIFIED, CHILD, NOT_CHILD
}
