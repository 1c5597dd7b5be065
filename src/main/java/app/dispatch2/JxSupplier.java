/*
 * Binds a jx instance and a selector so that each invoke call passes the instance to one of eight
 * static jx methods and returns the result.
 */
package app.dispatch2;

import com.inmobi.media.jx;

import kotlin.jvm.functions.Function0;

// Supplies the result of one of jx's factories, selected by kind.
public final class JxSupplier implements Function0 {
    public final int kind;
    public final jx jxSource;

    public JxSupplier(jx jxSource, int kind) {
        this.kind = kind;
        this.jxSource = jxSource;
    }

    @Override
    public Object invoke() {
        // Kinds 0 to 6 map to g, c, e, h, b, a and f in that order; any other value calls d.
        switch (kind) {
            case 0: return jx.g(jxSource);
            case 1: return jx.c(jxSource);
            case 2: return jx.e(jxSource);
            case 3: return jx.h(jxSource);
            case 4: return jx.b(jxSource);
            case 5: return jx.a(jxSource);
            case 6: return jx.f(jxSource);
            default: return jx.d(jxSource);
        }
    }
}
