/*
 * Binds a coroutine scope to the p2_2 callbacks: c does nothing, while e and g both end the scope.
 */
package androidx.compose.animation.core;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class h0_2 implements p2_2 {
    public final CoroutineScope a;

    public h0_2(CoroutineScope scope) {
        this.a = scope;
    }

    @Override
    public final void c() {
    }

    @Override
    public final void e() {
        CoroutineScope scope = this.a;
        // A scope that is an s2 is ended through its own a(). Any other scope is cancelled with a
        // u0_2(1) cause.
        if (scope instanceof s2) {
            ((s2) scope).a();
            return;
        }
        CoroutineScopeKt.cancel(scope, new u0_2(1));
    }

    @Override
    public final void g() {
        CoroutineScope scope = this.a;
        if (scope instanceof s2) {
            ((s2) scope).a();
            return;
        }
        CoroutineScopeKt.cancel(scope, new u0_2(1));
    }
}
