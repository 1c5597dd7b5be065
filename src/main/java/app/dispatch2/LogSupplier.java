/*
 * Defers getting a result from a pn_2 instance behind Function0, using the instance stored at
 * construction.
 */
package app.dispatch2;

import com.inmobi.media.pn_2;

import kotlin.jvm.functions.Function0;

// Supplies the result of one of pn_2's factories, selected by kind.
public final class LogSupplier implements Function0 {
    public final int kind;
    public final pn_2 logHandler;

    public LogSupplier(pn_2 logHandler, int kind) {
        this.kind = kind;
        this.logHandler = logHandler;
    }

    @Override
    public Object invoke() {
        // Kind 0 uses the one-argument pn_2.a. Any other kind uses the two-argument overload with
        // the fixed label "IncompleteLogFinalizer".
        switch (kind) {
            case 0: return pn_2.a(logHandler);
            default: return pn_2.a(logHandler, "IncompleteLogFinalizer");
        }
    }
}
