/*
 * Untyped single-argument function that maps one input object to one result object.
 */
package app.functional;

public interface ObjectFunction {

    Object apply(Object input);
}
