/*
 * Declares three callbacks; b takes a recompose scope and an instance and returns an a1_2.
 */
package androidx.compose.animation.core;

public interface h2_2 {
    void a();

    a1_2 b(g2_2 scope, Object instance);

    void c(Object value);
}
