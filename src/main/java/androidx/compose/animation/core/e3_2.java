/*
 * A float state read through f and written through g, unboxed (n1_2 boxes it for getValue/setValue).
 */
package androidx.compose.animation.core;

public interface e3_2 {
    float f();

    void g(float value);
}
