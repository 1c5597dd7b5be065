/*
 * Base checked exception that never records a stack trace. At class load it also records whether a
 * particular system property is set.
 */
package errors;

public abstract class StacklessException extends Exception{
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    public static final boolean inTestRun = System.getProperty("surefire.test.class.path") != null;

    // Stack traces are never captured for these exceptions.
    @Override
    public final synchronized Throwable fillInStackTrace(){
        // Returning null instead of this skips the stack walk. The method is final, so subclasses
        // cannot restore stack capture.
        return null;
    }
}
