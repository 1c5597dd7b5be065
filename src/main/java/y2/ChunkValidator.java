/*
 * State checks: a false state throws.
 */
package y2;

public final class ChunkValidator {

    private ChunkValidator() {
    }

    public static void g(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
