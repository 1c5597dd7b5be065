/*
 * A zero-argument lambda bound to a composer. Kind 0 calls C(null, null) and returns Unit; every
 * other kind returns the result of m().
 */
package androidx.compose.animation.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class p_2 implements Function0 {
    public final int a;
    public final u_2 b;

    public p_2(u_2 composer, int kind) {
        this.a = kind;
        this.b = composer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                this.b.C(null, null);
                return Unit.INSTANCE;
            case 1:
                return this.b.m();
            default:
                return this.b.m();
        }
    }

    /**
     * The job argument is ignored; this constructor always builds kind 0.
     */
    public p_2(u_2 composer, m1_2 job) {
        this.a = 0;
        this.b = composer;
    }
}
