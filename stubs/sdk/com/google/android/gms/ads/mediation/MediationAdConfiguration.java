// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

/**
 * Unlike the SDK class, this keeps no server parameters.
 */
public class MediationAdConfiguration {
    private final Context context;
    private final String bidResponse;
    private final Bundle mediationExtras;
    public MediationAdConfiguration(Context context, String bidResponse, Bundle mediationExtras) { this.context = context; this.bidResponse = bidResponse; this.mediationExtras = mediationExtras; }
    public Context getContext() { return context; }
    public String getBidResponse() { return bidResponse; }
    public Bundle getMediationExtras() { return mediationExtras; }
}
