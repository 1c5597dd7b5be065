/*
 * Binder interface of the service reached through IpcServiceProxy (client side) and
 * IpcServiceStub (service side).
 */
package ipc;

import android.os.IInterface;

public interface IpcService extends IInterface {
}
