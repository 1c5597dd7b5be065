/*
 * An abstract base whose only contract is the no-argument method a.
 */
package androidx.compose.animation.core;

public abstract class m1_2 {
    public abstract void a();
}
