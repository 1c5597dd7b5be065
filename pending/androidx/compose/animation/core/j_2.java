/*
 * Two shared ComposableLambda constants that wrap the empty bodies i.c and i.b under fixed keys.
 */
package androidx.compose.animation.core;

import state.ComposableLambda;

public abstract class j_2 {
    public static final ComposableLambda a = new ComposableLambda(954879418, i.c, false);
    public static final ComposableLambda b = new ComposableLambda(1918065384, i.b, false);
}
