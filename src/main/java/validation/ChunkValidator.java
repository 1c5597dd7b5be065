/*
 * Precondition checks: a false argument or state throws.
 */
package validation;

public final class ChunkValidator {

    private ChunkValidator() {
    }

    /**
     * A false expression throws IllegalArgumentException with no message; checkState below does
     * the same with IllegalStateException, for object state rather than arguments.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
