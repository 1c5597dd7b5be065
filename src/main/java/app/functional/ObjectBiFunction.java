/*
 * Untyped two-argument function that maps a pair of objects to one result object.
 */
package app.functional;

public interface ObjectBiFunction {

    Object apply(Object t1, Object t2);
}
