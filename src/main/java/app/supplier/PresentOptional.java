/*
 * Optional that always holds a value. or and orNull ignore the fallback and return the held
 * reference.
 */
package app.supplier;

import com.google.android.gms.internal.measurement.o2_2;

public final class PresentOptional extends Optional {
    private static final long serialVersionUID = 0L;
    public final Object reference;

    public PresentOptional(Object o) {
        reference = o;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PresentOptional) {
            PresentOptional that = (PresentOptional) obj;
            // The reference must be non-null, because equals and hashCode call it directly.
            return this.reference.equals(that.reference);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return 1502476572 + this.reference.hashCode();
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.reference + ")";
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final Object getValue() {
        return reference;
    }

    /**
     * The supplier is never consulted, because a value is always present.
     */
    @Override
    public final Object or(o2_2 supplier) {
        return reference;
    }

    @Override
    public final Object orNull() {
        return reference;
    }
}
