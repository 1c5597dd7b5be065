/*
 * Binder callback passed along with a LaunchService request; it travels as its binder.
 */
package ipc;

import android.os.IInterface;

public interface IpcCallback extends IInterface {
}
