/*
 * Makes a RecyclerView laid out by a BlViewPagerLayoutManager settle on whole pages: a fling moves
 * to the page the fling would reach (estimated with the Scroller), and when scrolling stops the
 * nearest page is centred and reported to the page-change listener.
 */
package com.teltavik.reader.main.ui.viewpagerlayoutmanager;

import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerSnapHelper extends RecyclerView.OnFlingListener {
    public RecyclerView recyclerView;
    public Scroller scroller;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView rv, int newState) {
            RecyclerView.LayoutManager lm = rv.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lm instanceof BlViewPagerLayoutManager) {
                BlViewPagerLayoutManager manager = (BlViewPagerLayoutManager) lm;
                snapToCenterView(manager, manager.onPageChangeListener);
            }
        }
    };

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof BlViewPagerLayoutManager)) return false;
        BlViewPagerLayoutManager manager = (BlViewPagerLayoutManager) lm;
        if (manager.interval <= 0) return false;
        boolean horizontal = manager.orientation == RecyclerView.HORIZONTAL;
        int velocity = horizontal ? velocityX : velocityY;
        if (Math.abs(velocity) < recyclerView.getMinFlingVelocity()) return false;
        scroller.fling(0, 0, horizontal ? velocity : 0, horizontal ? 0 : velocity,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        float distance = (horizontal ? scroller.getFinalX() : scroller.getFinalY()) / manager.getDistanceRatio();
        if (manager.shouldReverseLayout) distance = -distance;
        int page = Math.round((manager.offset + distance) / manager.interval);
        if (!manager.infinite) page = Math.max(0, Math.min(page, manager.getItemCount() - 1));
        manager.smoothScrollToPosition(recyclerView, null, page);
        return true;
    }

    /** Centres the nearest page, or, if it is centred already, tells listener which page it is. */
    public void snapToCenterView(BlViewPagerLayoutManager layoutManager, BlViewPagerLayoutManager.OnPageChangeListener listener) {
        int delta = layoutManager.getOffsetToCenter();
        if (delta != 0) {
            if (layoutManager.orientation == RecyclerView.HORIZONTAL) recyclerView.smoothScrollBy(delta, 0);
            else recyclerView.smoothScrollBy(0, delta);
        } else if (listener != null) {
            listener.onPageSelected(layoutManager.getCurrentPosition());
        }
    }
}
