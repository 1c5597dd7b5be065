/*
 * Builds a log message from an HTTP result, but only when invoke runs. Kind 0 gives a bind-failure
 * text that carries the result's error message. Any other kind gives a regId report-failure text
 * with the success flag and the data.
 */
package app.billing;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult;

import kotlin.jvm.functions.Function0;

public final class BindFailureMessage implements Function0 {
    // Selects which message invoke() builds.
    public final int kind;
    public final BlHttpResult result;

    public BindFailureMessage(BlHttpResult httpResult, int kind) {
        this.kind = kind;
        this.result = httpResult;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0:
                return h_2.y("绑定失败: ", this.result.getErrorMsg());
            // Every kind except 0 lands here, including negative values.
            default:
                StringBuilder sb2 = new StringBuilder("regId上报失败 isSuccess:");
                BlHttpResult httpResult = this.result;
                sb2.append(httpResult.isSuccess());
                sb2.append(" data:");
                sb2.append(httpResult.getData());
                return sb2.toString();
        }
    }
}
