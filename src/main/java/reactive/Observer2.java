/*
 * Receives the end of a work that yields no item: the subscription handle, then completion or an error.
 */
package reactive;

import disposables.Disposable;

public interface Observer2 {
    void onSubscribe(Disposable d);

    void onError(Throwable e);

    void onComplete();
}
