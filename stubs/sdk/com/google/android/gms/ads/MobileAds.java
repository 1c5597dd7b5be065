// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.Collections;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private MobileAds() {}
    /** Finishes at once with no mediation adapters, reported on the main thread. */
    public static void initialize(Context context, com.google.android.gms.ads.initialization.OnInitializationCompleteListener listener) {
        com.google.android.gms.ads.initialization.InitializationStatus status = Collections::emptyMap;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
    public static VersionInfo getVersion() { return new VersionInfo(0, 0, 0); }
    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }
    public static void setRequestConfiguration(RequestConfiguration configuration) { requestConfiguration = configuration; }
    /** There is no ad inspector here: the listener is told so right away. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) { if (listener != null) listener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector is not available.", "com.google.android.gms.ads")); }
}
