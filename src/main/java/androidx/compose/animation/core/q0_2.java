/*
 * What an effect returns: p0_2 calls dispose once when the effect leaves.
 */
package androidx.compose.animation.core;

public interface q0_2 {
    void dispose();
}
