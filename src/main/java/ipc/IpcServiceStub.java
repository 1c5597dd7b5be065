/*
 * Abstract IpcService base whose constructor always passes null up to zzb.
 */
package ipc;

import com.google.android.gms.internal.playcore_hsdp.zzb;

public abstract class IpcServiceStub extends zzb implements IpcService {
  protected IpcServiceStub() {
    super(null);
  }
}
