/*
 * Lazily memoizes a supplier's result with double-checked locking. of wraps a Supplier unless it
 * already is a DoubleCheck, and get calls the delegate at most once, then caches the value and
 * drops the delegate.
 */
package app.di;

import app.supplier.Supplier;

public final class DoubleCheck implements ScopedProvider {

    public static final Object UNINITIALIZED = new Object();

    public volatile Supplier delegate;
    public volatile Object instance;

    public static ScopedProvider of(final Supplier provider) {
        // Avoids double wrapping by returning the argument itself when it already is a
        // DoubleCheck.
        if (((Object) provider) instanceof DoubleCheck) {
            return (ScopedProvider) provider;
        }
        final DoubleCheck scopedProvider = new DoubleCheck();
        // The sentinel marks a value not yet computed, so a null result from the delegate can
        // still be cached and returned later.
        scopedProvider.instance = UNINITIALIZED;
        scopedProvider.delegate = provider;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        // The fast path reads the volatile field once without locking; only the sentinel leads
        // into the synchronized block.
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = delegate.get();
                    // The delegate may re-enter get through a cycle and store a value; an
                    // identical value is accepted, a different one is rejected.
                    final Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning "
                                + "different results: " + currentInstance + " & " + result + ". "
                                + "This is likely due to a circular dependency.");
                    }
                    instance = result;
                    // Once instance holds a value, delegate is never read again, so the reference
                    // is released.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
