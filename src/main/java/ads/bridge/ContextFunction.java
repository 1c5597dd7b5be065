/*
 * Wraps a Context as a Kotlin one-argument function. Invoke casts its argument to String and
 * passes it with the context to InMobiSdk.b when kind is 0, or to InMobiSdk.a for any other kind.
 */
package ads.bridge;

import android.content.Context;

import com.inmobi.sdk.InMobiSdk;

import kotlin.jvm.functions.Function1;

public final class ContextFunction implements Function1 {
    public final int kind;
    public final Context context;

    public ContextFunction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return InMobiSdk.b(this.context, (String) value);
            default:
                return InMobiSdk.a(this.context, (String) value);
        }
    }
}
