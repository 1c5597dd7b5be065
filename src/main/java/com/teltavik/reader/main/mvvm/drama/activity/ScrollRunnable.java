/*
 * Scrolls one of two lists on the drama detail screen to a stored position when run, so the scroll
 * can be posted and done later. The type chosen at construction picks the list: 0 moves the ranges
 * list, and any other value moves the episodes list.
 */
package com.teltavik.reader.main.mvvm.drama.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.reader.databinding.ActivityDramaDetailBinding;

public final class ScrollRunnable implements Runnable {
    public final int type;
    public final DramaDetailActivity activity;
    public final int position;

    @Override
    public final void run() {
        int i = this.position;
        DramaDetailActivity dramaDetailActivity = this.activity;
        switch (this.type) {
            case 0:
                ((ActivityDramaDetailBinding) dramaDetailActivity.getMViewBinding()).rvRanges.scrollToPosition(i);
                return;
            default:
                RecyclerView.LayoutManager layoutManager = ((ActivityDramaDetailBinding) dramaDetailActivity.getMViewBinding()).rvEpisodes.getLayoutManager();
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager != null) {
                    // Offset 0 lines the item's leading edge up with the start of the list, unlike
                    // scrollToPosition, which only makes the item visible. If the layout manager
                    // is not a LinearLayoutManager, nothing scrolls.
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
                return;
        }
    }

    /**
     * Arguments come in the order activity, position, type, which is not the field order.
     */
    public ScrollRunnable(DramaDetailActivity dramaDetailActivity, int i, int type) {
        this.type = type;
        this.activity = dramaDetailActivity;
        this.position = i;
    }
}
