/*
 * Two shared ComposableLambda constants that wrap the empty bodies i.c and i.b under fixed keys.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class j_2 {
    public static final ComposableLambda a = ComposableLambdaKt.composableLambdaInstance(954879418, false, i.c);
    public static final ComposableLambda b = ComposableLambdaKt.composableLambdaInstance(1918065384, false, i.b);
}
