/*
 * A singleton key used to look up one element in a coroutine context.
 */
package androidx.compose.animation.core;

import kotlin.coroutines.CoroutineContext;

public final class h1_2 implements CoroutineContext.Key {
    public static final h1_2 a = new h1_2();
}
