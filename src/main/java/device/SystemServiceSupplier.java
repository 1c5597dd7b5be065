/*
 * Lazily supplies a system service from the owner's context: kind 0 yields the ConnectivityManager
 * and every other kind the TelephonyManager. Each invoke asks ColorResolver again and caches
 * nothing here, and the owner's context is read at call time, not at construction.
 */
package device;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import kotlin.jvm.functions.Function0;

import compat.ColorResolver;

public final class SystemServiceSupplier implements Function0 {
    public final int kind;
    public final NetworkInfoProvider owner;

    public SystemServiceSupplier(NetworkInfoProvider networkInfoProvider, int i) {
        this.kind = i;
        this.owner = networkInfoProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (ConnectivityManager) ColorResolver.getSystemService(this.owner.context, ConnectivityManager.class);
            default:
                return (TelephonyManager) ColorResolver.getSystemService(this.owner.context, TelephonyManager.class);
        }
    }
}
