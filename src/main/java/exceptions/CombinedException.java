/*
 * One error standing for several: the earlier error(s) and a new one, kept in order. The message
 * lists them; each is also attached as a suppressed exception.
 */
package exceptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CombinedException extends RuntimeException {
    private final List<Throwable> exceptions;

    public CombinedException(Throwable... errors) {
        super(errors.length + " exceptions occurred");
        List<Throwable> list = new ArrayList<>();
        for (Throwable error : errors) {
            if (error instanceof CombinedException) {
                list.addAll(((CombinedException) error).getExceptions());
            } else if (error != null) {
                list.add(error);
            }
        }
        for (Throwable error : list) {
            addSuppressed(error);
        }
        this.exceptions = Collections.unmodifiableList(list);
    }

    public List<Throwable> getExceptions() {
        return exceptions;
    }
}
