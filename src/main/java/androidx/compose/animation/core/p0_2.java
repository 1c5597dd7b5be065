/*
 * c runs the effect once with t0.a and keeps the returned q0_2. g disposes that result and clears
 * b, so a second call to g does nothing. e does nothing at all.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

public final class p0_2 implements p2_2 {
    public q0_2 b;
    public final Function1 a;

    public p0_2(Function1 effect) {
        this.a = effect;
    }

    @Override
    public final void c() {
        this.b = (q0_2) this.a.invoke(t0.a);
    }

    @Override
    public final void e() {
    }

    @Override
    public final void g() {
        q0_2 result = this.b;
        if (result != null) {
            result.dispose();
        }
        this.b = null;
    }
}
