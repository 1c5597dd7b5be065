/*
 * A Throwable used as a terminal marker; fillInStackTrace returns this without capturing a stack,
 * so creating one costs little.
 */
package streamutil;

public final class NoFurtherExceptions extends Throwable {
    private static final long serialVersionUID = -4649703670690200604L;

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }

    public NoFurtherExceptions(String message) {
        super(message);
    }
}
