/*
 * Binder interface of the launch service: LaunchServiceProxy sends requestWithCallback,
 * LaunchServiceStub receives it.
 */
package ipc;

import android.os.Bundle;
import android.os.IInterface;

public interface LaunchService extends IInterface {
    void requestWithCallback(String paramString1, String paramString2, String paramString3, Bundle paramBundle, IpcCallback paramIpcCallback);
}
