/*
 * Untyped boolean test on one object; InstanceHolder implements it for equality matching.
 */
package app.functional;

public interface ObjectPredicate {

    boolean test(Object t);
}
