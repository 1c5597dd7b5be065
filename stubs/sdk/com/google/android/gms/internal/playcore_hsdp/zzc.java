// Stand-in for Play Core's HSDP library, which no registry serves.
package com.google.android.gms.internal.playcore_hsdp;

public final class zzc {
    public static int a = 0;
    private zzc() {}
}
