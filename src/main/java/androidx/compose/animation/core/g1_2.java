/*
 * Computes its value from the given function on the first call to a. Later calls return the same
 * cached value, and the scope argument is never used.
 */
package androidx.compose.animation.core;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class g1_2 implements s3_2 {
    public final Lazy a;

    public g1_2(Function0 function0) {
        this.a = LazyKt.lazy(function0);
    }

    @Override
    public final Object a(a2_2 scope) {
        return this.a.getValue();
    }
}
