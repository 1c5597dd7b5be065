/*
 * Wraps a mutable int location in which Integer.MIN_VALUE means unset. a() reports whether a
 * location is set, and toString appends the raw value inside braces.
 */
package androidx.compose.animation.core;

public final class a_2 {
    public int a;

    public a_2(int location) {
        a = location;
    }

    public final boolean a() {
        return a != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(super.toString()).append("{ location = ");
        return androidx.compose.foundation.lazy.staggeredgrid.h_2.i(a, " }", builder);
    }
}
