/*
 * Captures a Context and an s_2 value so a Function0 caller can later get a result from x without
 * supplying them. Both values are passed through unchanged on every invoke call.
 */
package app.dispatch2;

import android.content.Context;

import com.inmobi.media.s_2;
import com.inmobi.media.x;

import kotlin.jvm.functions.Function0;

// Supplies the result of one of x's factories for the given context, selected by kind.
public final class ContextSupplier implements Function0 {
    public final int kind;
    public final Context context;
    public final s_2 backend;

    public ContextSupplier(Context context, s_2 backend, int kind) {
        this.kind = kind;
        this.context = context;
        this.backend = backend;
    }

    @Override
    public Object invoke() {
        // Kind 0 calls x.a; every other value calls x.b with the same two arguments.
        switch (kind) {
            case 0: return x.a(context, backend);
            default: return x.b(context, backend);
        }
    }
}
