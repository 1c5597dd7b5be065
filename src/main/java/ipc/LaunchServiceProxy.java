/*
 * Client side of LaunchService that packs a request into a Parcel and sends it through the
 * inherited E call.
 */
package ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;

public final class LaunchServiceProxy extends zza implements LaunchService {
  public LaunchServiceProxy(IBinder paramIBinder, String paramString) {
    super(paramIBinder, paramString);
  }
  
  /**
   * Writes three strings, a 1 marker, the bundle, then the callback binder; the receiver must read
   * them in this same order, and paramBundle must be non-null.
   */
  public final void requestWithCallback(String paramString1, String paramString2, String paramString3, Bundle paramBundle, IpcCallback paramIpcCallback) {
    Parcel parcel = p();
    parcel.writeString(paramString1);
    parcel.writeString(paramString2);
    parcel.writeString(paramString3);
    int i = zzc.a;
    parcel.writeInt(1);
    paramBundle.writeToParcel(parcel, 0);
    if (paramIpcCallback == null) {
      parcel.writeStrongBinder(null);
    } else {
      parcel.writeStrongBinder((IBinder)paramIpcCallback);
    } 
    E(parcel, 2);
  }
}
