/*
 * Builds lazy log text from a subject plus three ints, where type decides how subject is cast:
 * type 0 expects an ActionType and any other type a String, so a mismatch throws
 * ClassCastException when invoked.
 */
package app.popup;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class PopupStateMessage implements Function0 {
    public final int type;
    public final Object subject;
    public final int primaryValue;
    public final int secondaryValue;
    public final int count;

    public PopupStateMessage(Object obj, int i, int i2, int i3, int i4) {
        this.type = i4;
        this.subject = obj;
        this.primaryValue = i;
        this.secondaryValue = i2;
        this.count = i3;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean preload;
        int i;
        switch (this.type) {
            case 0:
                String name = ((ActionType) this.subject).name();
                int requiredSeconds = this.secondaryValue;
                int currentSeconds = this.primaryValue;
                int gap = requiredSeconds - currentSeconds;
                int closeTimes = this.count;
                // Preload is reported true when fewer than 120 seconds remain: with required 300
                // and current 200 the gap is 100, giving preload:true, while current 150 leaves
                // 150 and gives false.
                if (gap >= 120) {
                    preload = false;
                } else {
                    preload = true;
                }
                return name + " - currentSeconds:" + currentSeconds + " | requiredSeconds:" + requiredSeconds + " | closeTimes:" + closeTimes + " preload:" + preload;
            default:
                String str = (String) this.subject;
                i = this.secondaryValue;
                // The assembled waterfall banner goes through StringsKt.h0 before it is returned.
                return StringsKt.trimMargin(h_2.t("\n                |========== [", this.primaryValue, str, "]动态瀑布流更新开始(竞胜广告ecpm=", ",currentIndex=").append(i).append(",waterfallCount=").append(this.count).append(")==========").toString(), "|");
        }
    }
}
