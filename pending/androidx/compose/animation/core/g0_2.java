/*
 * The constant Y8 gives every implementer access to the shared f0_2 instance.
 */
package androidx.compose.animation.core;

public interface g0_2 {
    f0_2 Y8 = f0_2.a;
}
