/*
 * A single-constant enum marks stream completion, and dispatch replays a stored notification onto
 * an Observable after checking which kind it is.
 */
package streamutil;

import reactive.Observable;

public enum CompleteNotification {
    COMPLETE;

    /**
     * Returns true only for completion or an error; a disposable or a plain value is delivered and
     * yields false.
     */
    public static boolean dispatch(Object obj, Observable observable) {
        if (obj == COMPLETE) {
            observable.onComplete();
            return true;
        } else if (obj instanceof ErrorNotification) {
            observable.onError(((ErrorNotification) obj).error);
            return true;
        } else if (obj instanceof DisposableNotification) {
            observable.onSubscribe(((DisposableNotification) obj).disposable);
            return false;
        } else {
            observable.onNext(obj);
            return false;
        }
    }

    public final String toString() {
        return "NotificationLite.Complete";
    }
}
