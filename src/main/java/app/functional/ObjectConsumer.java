/*
 * Untyped single-argument callback that accepts one object and returns nothing.
 */
package app.functional;

public interface ObjectConsumer {

    void accept(Object input);
}
