/*
 * Abstract value that may be present; subclasses decide isPresent, getValue and the fallbacks or
 * and orNull, and define equals and hashCode.
 */
package app.supplier;

import com.google.android.gms.internal.measurement.o2_2;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    private static final long serialVersionUID = 0L;

    @Override
    public abstract boolean equals(Object object);

    @Override
    public abstract int hashCode();

    public abstract boolean isPresent();

    public abstract Object getValue();

    public abstract Object or(o2_2 supplier);

    public abstract Object orNull();
}
