/*
 * Builds an IpcService client from an IBinder and a string, handing both unchanged to zza's
 * constructor.
 */
package ipc;

import android.os.IBinder;

import com.google.android.gms.internal.playcore_hsdp.zza;

public final class IpcServiceProxy extends zza implements IpcService {
  public IpcServiceProxy(IBinder paramIBinder, String paramString) {
    super(paramIBinder, paramString);
  }
}
