/*
 * The cause a scope is cancelled with when its holder leaves (h0_2 passes kind 1).
 */
package androidx.compose.animation.core;

import java.util.concurrent.CancellationException;

public final class u0_2 extends CancellationException {
    public final int a;

    public u0_2(int kind) {
        super("The scope's holder left");
        this.a = kind;
    }
}
