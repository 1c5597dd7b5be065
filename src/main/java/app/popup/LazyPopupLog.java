/*
 * Produces one of nine flag-dependent log strings on demand, picked by type; most cases hand the
 * flag to another class's builder, so the work happens only when the logger calls invoke.
 */
package app.popup;

import kotlin.jvm.functions.Function0;

import ads.util.InternalUtilsKt;

import app.threading.ThreadLocalHolder;

import app.time.TimeUtil;

public final class LazyPopupLog implements Function0 {
    public final int type;
    public final boolean flag;

    public LazyPopupLog(boolean z, int i) {
        this.type = i;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        boolean z = this.flag;
        switch (i) {
            case 0:
                long availableTime = SourceCallback.popupAvailableTime;
                ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                // Remaining time is SourceCallback.popupAvailableTime minus TimeUtil.now(),
                // divided by 1000 with integer truncation and labelled in seconds, so 90500 left
                // prints 90; the figure turns negative once that time has passed.
                return "popupAvailable: " + z + " 剩余时间：" + (availableTime - TimeUtil.now()) / 1000 + " 秒";
            default:
                return InternalUtilsKt.appendBool("playWhenReady:", z);
        }
    }
}
