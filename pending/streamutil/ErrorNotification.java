/*
 * Wraps a Throwable so it can be stored and passed along as a notification; equality compares the
 * wrapped errors through Factories.equal.
 */
package streamutil;

import util.Factories;

import java.io.Serializable;

public final class ErrorNotification implements Serializable {
    private static final long serialVersionUID = -8759979445933046293L;
    public final Throwable error;

    public ErrorNotification(Throwable throwable) {
        this.error = throwable;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ErrorNotification) {
            return Factories.equal(this.error, ((ErrorNotification) obj).error);
        }
        return false;
    }

    /**
     * Calls hashCode on the wrapped error directly, so a null error makes this throw
     * NullPointerException.
     */
    public final int hashCode() {
        return this.error.hashCode();
    }

    public final String toString() {
        return "NotificationLite.Error[" + this.error + "]";
    }
}
