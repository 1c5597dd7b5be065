/*
 * The scope an effect runs in (p0_2 hands the shared instance a to the effect); it carries nothing.
 */
package androidx.compose.animation.core;

public final class t0 {
    public static final t0 a = new t0();
}
