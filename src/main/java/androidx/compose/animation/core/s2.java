/*
 * A coroutine scope that ends itself through a (h0_2 ends such a scope this way instead of cancelling it).
 */
package androidx.compose.animation.core;

public interface s2 {
    void a();
}
