/*
 * Abstract LaunchService base whose constructor always passes null up to zzb.
 */
package ipc;

import com.google.android.gms.internal.playcore_hsdp.zzb;

public abstract class LaunchServiceStub extends zzb implements LaunchService {
  protected LaunchServiceStub() {
    super(null);
  }
}
