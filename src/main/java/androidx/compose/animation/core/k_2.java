/*
 * A node that c_2.m tells, through e, that it has been handled.
 */
package androidx.compose.animation.core;

public interface k_2 {
    void e();
}
