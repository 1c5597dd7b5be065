/*
 * Adapts int-valued state through g3_2's f and g, and truncates any Number passed to setValue to
 * an int.
 */
package androidx.compose.animation.core;

public interface o1_2 extends p1_2, p3_2 {
    @Override
    default Object getValue() {
        return ((g3_2) this).f();
    }

    @Override
    default void setValue(Object obj) {
        int intValue = ((Number) obj).intValue();
        ((g3_2) this).g(intValue);
    }
}
