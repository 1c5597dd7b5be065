/*
 * Callback that takes no arguments, returns nothing and runs only for its effects.
 */
package app.functional;

public interface Action {

    void run();
}
