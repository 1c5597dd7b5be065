/*
 * Wraps a fixed object both as a Supplier that returns it and as a predicate matching values equal
 * to it through Factories.equal.
 */
package app.di;

import app.functional.ObjectPredicate;
import app.supplier.Supplier;

import util.Factories;

public final class InstanceHolder implements Supplier, ObjectPredicate {

    public final Object instance;

    public InstanceHolder(final Object instance) {
        this.instance = instance;
    }

    public static InstanceHolder of(final Object instance) {
        // of rejects null, while the public constructor accepts it without a check.
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceHolder(instance);
    }

    @Override
    public Object get() {
        return instance;
    }

    @Override
    public boolean test(final Object t) {
        return Factories.equal(t, instance);
    }
}
