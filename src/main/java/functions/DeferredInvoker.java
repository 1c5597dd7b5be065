/*
 * Captures two ints and computes a result from them only when invoke is called; kind picks which
 * builder receives the pair.
 */
package functions;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import com.teltavik.reader.main.ad.view.container.BlPageAdContainer;

import kotlin.jvm.functions.Function0;

public final class DeferredInvoker implements Function0 {
    public final int first;
    public final int second;
    // Selects which message is built on invoke.
    public final int kind;

    public DeferredInvoker(int first, int second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the pair to BlPageAdContainer.buildMixClickTouchedMessage.
                return BlPageAdContainer.buildMixClickTouchedMessage(this.first, this.second);
            case 1:
                // Kind 1 and every other value take the same path, passing the pair to h_2.g
                // together with the "Invalid range: " and " to " strings.
                return h_2.g(this.first, this.second, "Invalid range: ", " to ");
            default:
                return h_2.g(this.first, this.second, "Invalid range: ", " to ");
        }
    }
}
