/*
 * Lazily formats a log message around one integer, with type choosing either the prefix or the
 * delegate that builds the text.
 */
package app.popup;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import com.inmobi.media.k30;

import ads.util.InternalUtilsKt;

import kotlin.jvm.functions.Function0;

public final class IntLogMessage implements Function0 {
    public final int type;
    public final int value;

    /**
     * Arguments arrive as value first and type second, the reverse of the field order.
     */
    public IntLogMessage(int i, int i2) {
        this.type = i2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The value is reported as a number of minutes.
                return h_2.h(this.value, "updatePopupAvailableTime: ", " 分钟");
            case 1:
                return k30.b(this.value);
            case 2:
                return k30.a(this.value);
            case 3:
                return InternalUtilsKt.appendInt(this.value, "SCROLL_STATE_IDLE position:");
            case 4:
                return InternalUtilsKt.appendInt(this.value, "onResumeAttach position:");
            default:
                return InternalUtilsKt.appendInt(this.value, "字数：");
        }
    }
}
