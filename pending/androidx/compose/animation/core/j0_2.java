/*
 * Extends e2_2 with two modes chosen by the constructor. The Function0 constructor sets kind 1,
 * keeps the given default, and stores the marker s1_2.e as the policy passed to each x. The
 * Function1 constructor sets kind 0, uses i0_2(0) as its default (which throws if invoked), and
 * wraps the function in a k0_2 that b returns.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class j0_2 extends e2_2 {
    public final int b;
    public final Object c;

    public j0_2(Function0 function) {
        super(function);
        this.b = 1;
        s1_2 marker = s1_2.e;
        this.c = marker;
    }

    @Override
    public final androidx.appcompat.widget.x a(Object value) {
        switch (this.b) {
            case 0:
                // Each x receives this provider, the value, and a flag that is true when the value
                // is null. Only kind 1 also passes c, as a k3_2.
                return new androidx.appcompat.widget.x(this, value, value == null, null, true);
            default:
                return new androidx.appcompat.widget.x(this, value, value == null, (k3_2) this.c, true);
        }
    }

    @Override
    public s3_2 b() {
        switch (this.b) {
            case 0:
                return (k0_2) this.c;
            default:
                // Kind 1 has no k0_2 of its own, so it defers to e2_2.
                return super.b();
        }
    }

    public j0_2(Function1 function) {
        super(new i0_2(0));
        this.b = 0;
        this.c = new k0_2(function);
    }
}
