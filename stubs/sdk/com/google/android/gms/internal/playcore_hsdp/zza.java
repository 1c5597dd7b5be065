// Stand-in for Play Core's HSDP library, which no registry serves.
package com.google.android.gms.internal.playcore_hsdp;

public abstract class zza implements android.os.IInterface {
    private final android.os.IBinder remote;
    private final String descriptor;
    protected zza(android.os.IBinder remote, String descriptor) { this.remote = remote; this.descriptor = descriptor; }
    public android.os.IBinder asBinder() { return remote; }
    /** A parcel that starts with this interface's descriptor. */
    protected final android.os.Parcel p() { android.os.Parcel data = android.os.Parcel.obtain(); data.writeInterfaceToken(descriptor); return data; }
    /** Sends the parcel as a one-way call with the given code, then recycles it. */
    protected final void E(android.os.Parcel data, int code) {
        try { remote.transact(code, data, null, android.os.IBinder.FLAG_ONEWAY); } catch (android.os.RemoteException e) { throw new RuntimeException(e); } finally { data.recycle(); }
    }
}
