// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads.internal;

import android.util.Log;

public class zzt {
    public static Clock zzk() { return Clock.INSTANCE; }
    public static Reporter zzh() { return Reporter.INSTANCE; }
    public static final class Clock { static final Clock INSTANCE = new Clock(); public long a() { return System.currentTimeMillis(); } }
    public static final class Reporter {
        static final Reporter INSTANCE = new Reporter();
        public void d(String tag, Throwable t) { Log.w("Ads", tag, t); }
        public void e(String tag, Throwable t) { Log.e("Ads", tag, t); }
    }
}
