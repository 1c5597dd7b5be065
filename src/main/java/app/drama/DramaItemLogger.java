/*
 * Builds a log line about one BlDramaItemUiState only when invoke runs. index chooses a fixed
 * label, and the item key is read at that moment.
 */
package app.drama;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

import com.teltavik.reader.main.mvvm.drama.data.BlDramaItemUiState;

import kotlin.jvm.functions.Function0;

import log.LogBuilder;

public final class DramaItemLogger implements Function0 {

    public final int index;
    public final BlDramaItemUiState item;

    public DramaItemLogger(final BlDramaItemUiState item, final int index) {
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 3 join a label and the item key through h_2.y; any other index also appends
        // the cover URL through LogBuilder.concat.
        switch (index) {
            case 0:
                return h_2.y("onViewDetachedFromWindow:", item.getKey());
            case 1:
                return h_2.y("滑走时截取最后一帧:", item.getKey());
            case 2:
                return h_2.y("onViewAttachedToWindow:", item.getKey());
            case 3:
                return h_2.y("设置缓存帧：", item.getKey());
            default:
                return LogBuilder.concat("设置封面：", item.getKey(), " url:", item.getCoverUrl());
        }
    }
}
