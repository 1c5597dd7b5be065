/*
 * Receives the end of a work that yields no item, or may end without one: the subscription handle, then completion or an error.
 */
package reactive;

import disposables.Disposable;

public interface CompletionObserver {
    void onSubscribe(Disposable d);

    void onError(Throwable e);

    void onComplete();
}
