/*
 * A singleton Callable that returns a new empty HashMap on each call.
 */
package streamutil;

import java.util.HashMap;
import java.util.concurrent.Callable;

public enum HashMapSupplier implements Callable {
    INSTANCE;

    @Override
    public final Object call() {
        return new HashMap();
    }
}
