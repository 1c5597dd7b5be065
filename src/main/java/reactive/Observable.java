/*
 * Receives a stream's events: the subscription handle first, then any number of items, then an error or the end.
 */
package reactive;

import disposables.Disposable;

public interface Observable {
    void onSubscribe(Disposable d);

    void onNext(Object t);

    void onError(Throwable e);

    void onComplete();
}
