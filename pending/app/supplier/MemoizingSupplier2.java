/*
 * Runs the wrapped supplier until one call succeeds and then returns the cached result, using
 * double-checked locking on a volatile delegate that is swapped for SENTINEL once a value exists.
 */
package app.supplier;

public final class MemoizingSupplier2 implements Supplier {
    public static final ServiceSupplier SENTINEL = new ServiceSupplier(0);
    public volatile Supplier delegate;
    public Object value;
    public final Object lock = new Object();

    public MemoizingSupplier2(Supplier supplier) {
        supplier.getClass();
        this.delegate = supplier;
    }

    @Override // app.supplier.Supplier
    public final Object get() {
        if (this.delegate != SENTINEL) {
            synchronized (this.lock) {
                if (this.delegate != SENTINEL) {
                    Object result = this.delegate.get();
                    this.value = result;
                    // This is set after value, so the volatile write publishes value to threads
                    // that skip the lock; if the delegate throws, this line is not reached and the
                    // next call retries.
                    this.delegate = SENTINEL;
                    return result;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object obj = this.delegate;
        if (obj == SENTINEL) {
            obj = "<supplier that returned " + this.value + ">";
        }
        return "Suppliers.memoize(" + obj + ")";
    }
}
