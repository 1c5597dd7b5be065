// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

public class MediaContent {
    public float getAspectRatio() { return 0f; }
}
