/*
 * Carries a Disposable as a stored notification; CompleteNotification.dispatch unwraps it,
 * forwards it to onSubscribe and returns false.
 */
package streamutil;

import disposables.Disposable;

import java.io.Serializable;

public final class DisposableNotification implements Serializable {
    private static final long serialVersionUID = -7482590109178395495L;
    public final Disposable disposable;

    public DisposableNotification(Disposable d) {
        this.disposable = d;
    }

    public final String toString() {
        return "NotificationLite.Disposable[" + this.disposable + "]";
    }
}
