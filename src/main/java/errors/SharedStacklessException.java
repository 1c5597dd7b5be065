/*
 * Provides one shared exception instance whose stack trace is set to an empty array once, at class
 * load.
 */
package errors;

public final class SharedStacklessException extends StacklessException{
    public static final SharedStacklessException instance;

    static{
        instance = new SharedStacklessException();

        instance.setStackTrace(StacklessException.EMPTY_STACK_TRACE);
    }
}
