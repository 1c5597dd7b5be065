/*
 * Holds a single shared s1_2 instance built with the argument 4.
 */
package androidx.compose.animation.core;

public final class m_2 {
    public static final s1_2 a = new s1_2(4);
}
