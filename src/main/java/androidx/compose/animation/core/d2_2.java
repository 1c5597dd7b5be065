/*
 * Forwards every read and write straight to the wrapped p1_2 state, with no caching, and reports
 * the given context as its coroutine context. This lets coroutine-based producers write into state
 * that already exists.
 */
package androidx.compose.animation.core;

import kotlin.coroutines.CoroutineContext;

public final class d2_2 implements c2_2, p1_2 {
    public final p1_2 a;
    public final CoroutineContext b;

    public d2_2(p1_2 state, CoroutineContext context) {
        this.a = state;
        this.b = context;
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        return this.b;
    }

    @Override
    public final Object getValue() {
        return this.a.getValue();
    }

    @Override
    public final void setValue(Object value) {
        this.a.setValue(value);
    }
}
