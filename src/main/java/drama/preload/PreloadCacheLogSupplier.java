/*
 * Builds a preload log message only when invoke runs. The kind code picks a fixed prefix, and the
 * stored value goes after it.
 */
package drama.preload;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import kotlin.jvm.functions.Function0;

public final class PreloadCacheLogSupplier implements Function0 {
    public final String value;
    public final int kind;

    public PreloadCacheLogSupplier(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        String prefix;
        String suffix;

        // Kind 0 is the last-frame capture on page close, 1 is a preload task entering its buffer
        // period, and any other kind is a preload cancel.
        switch (this.kind) {
            case 0:
                prefix = "关闭页面时截取最后一帧:";
                suffix = this.value;
                break;
            case 1:
                prefix = "预加载任务进入缓冲期 ";
                suffix = this.value;
                break;
            default:
                prefix = "取消预加载 ";
                suffix = this.value;
                break;
        }

        // The prefix and value are passed to h_2.y, and its result is the message.
        return h_2.y(prefix, suffix);
    }
}
