/*
 * Adapts float-valued state by boxing through e3_2's f and g. Implementers must therefore also be
 * e3_2, and setValue accepts any Number and converts it to float.
 */
package androidx.compose.animation.core;

public interface n1_2 extends p1_2, p3_2 {
    @Override
    default Object getValue() {
        return ((e3_2) this).f();
    }

    @Override
    default void setValue(Object obj) {
        float fFloatValue = ((Number) obj).floatValue();
        ((e3_2) this).g(fFloatValue);
    }
}
