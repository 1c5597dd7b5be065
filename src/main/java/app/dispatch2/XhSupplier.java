/*
 * Binds one xh0 instance and a selector so that invoke forwards the instance to one of fifteen
 * static xh0 methods and returns the result as an Object. Neither field changes after
 * construction.
 */
package app.dispatch2;

import com.inmobi.media.xh0;

import kotlin.jvm.functions.Function0;

// Supplies the result of one of xh0's factories, selected by kind.
public final class XhSupplier implements Function0 {
    public final int kind;
    public final xh0 xhSource;

    public XhSupplier(xh0 xhSource, int kind) {
        this.kind = kind;
        this.xhSource = xhSource;
    }

    @Override
    public Object invoke() {
        // Cases 0 to 13 are mapped one by one, and the order does not follow the method names:
        // kind 0 calls e, and kind 10 calls a. Any value outside 0 to 13 calls h.
        switch (kind) {
            case 0: return xh0.e(xhSource);
            case 1: return xh0.b(xhSource);
            case 2: return xh0.j(xhSource);
            case 3: return xh0.n(xhSource);
            case 4: return xh0.c(xhSource);
            case 5: return xh0.k(xhSource);
            case 6: return xh0.o(xhSource);
            case 7: return xh0.l(xhSource);
            case 8: return xh0.m(xhSource);
            case 9: return xh0.i(xhSource);
            case 10: return xh0.a(xhSource);
            case 11: return xh0.f(xhSource);
            case 12: return xh0.d(xhSource);
            case 13: return xh0.g(xhSource);
            default: return xh0.h(xhSource);
        }
    }
}
