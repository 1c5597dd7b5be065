/*
 * A singleton that returns a new empty ArrayList from every call or apply, ignoring apply's
 * argument, so it can serve as a list factory through either interface.
 */
package streamutil;

import app.functional.ObjectFunction;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public enum ArrayListSupplier implements Callable, ObjectFunction {
    INSTANCE;

    @Override
    public final Object apply(Object unused) {
        return new ArrayList<>();
    }

    @Override
    public final Object call() {
        return new ArrayList<>();
    }
}
