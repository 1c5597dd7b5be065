/*
 * Binds a zt instance and a selector so that each invoke call forwards the instance to one of five
 * static zt methods and returns the result.
 */
package app.dispatch2;

import com.inmobi.media.zt;

import kotlin.jvm.functions.Function0;

// Supplies the result of one of zt's factories, selected by kind.
public final class ZtSupplier implements Function0 {
    public final int kind;
    public final zt ztSource;

    public ZtSupplier(zt ztSource, int kind) {
        this.kind = kind;
        this.ztSource = ztSource;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 3 call c, e, b and a in that order; any other value calls d.
        switch (kind) {
            case 0: return zt.c(ztSource);
            case 1: return zt.e(ztSource);
            case 2: return zt.b(ztSource);
            case 3: return zt.a(ztSource);
            default: return zt.d(ztSource);
        }
    }
}
