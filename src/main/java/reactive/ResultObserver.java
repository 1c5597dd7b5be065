/*
 * Receives the one result of a work: the subscription handle, then the result or an error.
 */
package reactive;

import disposables.Disposable;

public interface ResultObserver {
    void onSubscribe(Disposable d);

    void onSuccess(Object t);

    void onError(Throwable e);
}
