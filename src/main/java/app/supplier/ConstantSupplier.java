/*
 * Always returns the value given at construction, with equality and hashing based on that value so
 * that two equal constants compare equal.
 */
package app.supplier;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Supplier, Serializable {
    private static final long serialVersionUID = 0;
    public final Object value;

    public ConstantSupplier(Object value) {
        this.value = value;
    }

    @Override // app.supplier.Supplier
    public final Object get() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 + value.hashCode(), or 31 for a null value.
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + this.value + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ConstantSupplier) {
            return com.facebook.appevents.m_2.i(this.value, ((ConstantSupplier) other).value);
        }
        return false;
    }
}
