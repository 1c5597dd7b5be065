package com.google.android.gms.internal.ads;

import android.content.pm.PackageManager;

/** Platform flags the app reaches through here (API 33 and later). */
public final class g0_2 {
    private g0_2() {}

    /** No component-info flags. */
    public static PackageManager.ComponentInfoFlags d() {
        return PackageManager.ComponentInfoFlags.of(0L);
    }
}
