// Stand-in for Play Core's HSDP library, which no registry serves.
package com.google.android.gms.internal.playcore_hsdp;

import android.app.Activity;

public final class zzf {
    private zzf() {}
    /** The HSDP service is not present here. */
    public static boolean a(Activity activity) { return false; }
}
