/*
 * Single boolean test applied to an untyped input object.
 */
package app.supplier;

public interface Predicate {
    boolean apply(Object input);
}
