/*
 * An int state read through f and written through g, unboxed (o1_2 boxes it for getValue/setValue).
 */
package androidx.compose.animation.core;

public interface g3_2 {
    int f();

    void g(int value);
}
