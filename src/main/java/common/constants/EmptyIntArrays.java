/*
 * Holds one shared zero-length int array for callers that need an empty array.
 */
package common.constants;

public abstract class EmptyIntArrays {
    public static final int[] emptyInts = new int[0];
}
