/*
 * Singleton Callable that creates a separate empty HashSet on every call, so callers never share a
 * set.
 */
package util;

import java.util.HashSet;
import java.util.concurrent.Callable;

public enum HashSetFactory implements Callable {
    INSTANCE;

    @Override
    public final Object call() {
        return new HashSet<>();
    }

    HashSetFactory() {
    }
}
