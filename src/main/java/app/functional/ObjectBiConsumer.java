/*
 * Untyped two-argument callback that consumes a pair of objects and returns nothing.
 */
package app.functional;

public interface ObjectBiConsumer {

    void accept(Object t1, Object t2);
}
