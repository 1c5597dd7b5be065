/*
 * Told the outcome of a future: its value, or the failure. A Guava FutureCallback.
 */
package concurrent;

import com.google.common.util.concurrent.FutureCallback;

public interface ResultCallback extends FutureCallback<Object> {
}
