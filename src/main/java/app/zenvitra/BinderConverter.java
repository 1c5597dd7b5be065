/*
 * Turns an IBinder into an object of whatever type the implementer chooses.
 */
package app.zenvitra;

import android.os.IBinder;

/** Interface to define a casting logic from {@link IBinder} to the specified type. */
public interface BinderConverter {

  Object fromBinder(IBinder binder);
}
