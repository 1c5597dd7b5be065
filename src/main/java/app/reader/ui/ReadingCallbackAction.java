/*
 * Forwards a fixed boolean to a wrapped one-argument callback. Kind 0 sends FALSE and every other
 * kind sends TRUE.
 */
package app.reader.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReadingCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;

    public ReadingCallbackAction(Function1 function1, int i) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        // Returns Unit after the callback runs, but returns null when the callback is null, so
        // callers get no Unit in that case.
        switch (this.kind) {
            case 0:
                if (function1 != null) {
                    function1.invoke(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
                return null;
            default:
                if (function1 != null) {
                    function1.invoke(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                return null;
        }
    }
}
