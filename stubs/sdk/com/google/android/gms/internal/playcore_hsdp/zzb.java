// Stand-in for Play Core's HSDP library, which no registry serves.
package com.google.android.gms.internal.playcore_hsdp;

public abstract class zzb extends android.os.Binder implements android.os.IInterface {
    protected zzb(String descriptor) { if (descriptor != null) attachInterface(this, descriptor); }
    public android.os.IBinder asBinder() { return this; }
}
