/*
 * Helpers for gathering errors in an AtomicReference and closing it. addThrowable merges each new
 * error into the stored one until terminate swaps in the NO_FURTHER_EXCEPTIONS marker, after which
 * every later add is rejected. The class also builds a timeout message and turns a Throwable into
 * something that can be thrown unchecked.
 */
package streamutil;

import com.mbridge.msdk.advanced.manager.e_2;

import exceptions.CombinedException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ExceptionHelper {
    public static final NoFurtherExceptions NO_FURTHER_EXCEPTIONS = new NoFurtherExceptions("No further exceptions");

    public static boolean addThrowable(AtomicReference atomicReference, Throwable error) {
        while (true) {
            Throwable current = (Throwable) atomicReference.get();
            if (current == NO_FURTHER_EXCEPTIONS) {
                return false;
            }
            // A second error is joined with the stored one in a CombinedException, so earlier
            // errors are kept.
            Throwable update = current != null ? new CombinedException(current, error) : error;
            do {
                if (atomicReference.compareAndSet(current, update)) {
                    return true;
                }
            } while (atomicReference.get() == current);
        }
    }

    public static Throwable terminate(AtomicReference atomicReference) {
        Throwable error = (Throwable) atomicReference.get();
        NoFurtherExceptions noFurtherExceptions = NO_FURTHER_EXCEPTIONS;
        if (error != noFurtherExceptions) {
            // getAndSet returns whatever was stored at the moment of the swap, which may be an
            // error added after the read above, or null if none was added.
            return (Throwable) atomicReference.getAndSet(noFurtherExceptions);
        }
        return error;
    }

    public static String timeoutMessage(long time, TimeUnit timeUnit) {
        StringBuilder message = e_2.g(time, "The source did not signal an event for ", " ");
        message.append(timeUnit.toString().toLowerCase());
        message.append(" and has been terminated.");
        return message.toString();
    }

    public static RuntimeException wrapOrRethrow(Throwable error) {
        // Errors are thrown rather than returned, runtime exceptions are returned as they are, and
        // checked throwables are wrapped in a new RuntimeException.
        if (error instanceof Error) {
            throw ((Error) error);
        }
        if (error instanceof RuntimeException) {
            return (RuntimeException) error;
        }
        return new RuntimeException(error);
    }
}
