/*
 * Wraps a Supplier so its value is computed on the first get and cached afterwards, using
 * double-checked locking on a private lock object. Only delegate is serialized; after
 * deserialization the cache is empty and the delegate is called again.
 */
package app.supplier;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    private static final long serialVersionUID = 0L;
    public final Supplier delegate;
    public transient volatile boolean initialized;
    public transient Object lock;
    public transient Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.lock = new Object();

        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // The volatile flag is written after value, so a thread that sees initialized true also
        // sees the cached value without locking.
        if(!this.initialized) {
            Object self = this.lock;
            synchronized (self) {
                // The second check inside the lock makes concurrent first calls run the delegate
                // once; if the delegate throws, nothing is cached and the next get tries again.
                if(!this.initialized) {
                    Object delegate = this.delegate.get();
                    this.value = delegate;
                    this.initialized = true;
                    return delegate;
                }
            }
        }

        return this.value;
    }
    /**
     * lock is transient, so it must be recreated here or the first get after deserialization would
     * synchronize on null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        lock = new Object();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Suppliers.memoize(");
        Object description;
        // Shows the cached value once computed, and otherwise the delegate itself.
        if (this.initialized) {
            description = "<supplier that returned " + this.value + ">";
        } else {
            description = this.delegate;
        }
        return builder.append(description).append(")").toString();
    }
}
