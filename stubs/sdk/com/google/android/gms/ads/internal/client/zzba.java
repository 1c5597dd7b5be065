// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads.internal.client;

import java.util.HashMap;
import java.util.Map;

public class zzba {
    private static final zzba INSTANCE = new zzba();
    private final Map<Object, Object> values = new HashMap<>();
    public static zzba zzc() { return INSTANCE; }
    /** The value set for a flag; a flag never set reads as 0. */
    public synchronized Object a(Object flag) { Object v = values.get(flag); return v != null ? v : Integer.valueOf(0); }
}
