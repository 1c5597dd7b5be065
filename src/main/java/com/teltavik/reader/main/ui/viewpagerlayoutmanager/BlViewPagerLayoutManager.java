/*
 * A RecyclerView layout manager that lays items out like pager pages: one row (or column) of
 * equal items, interval pixels apart, the item at the scroll offset centred and the others beside
 * it. Subclasses place extra properties (scale, alpha) on each item from its distance to the
 * centre through setItemViewProperty. Scrolling moves the offset, clamped to the first and last
 * page unless infinite; views holds the laid-out views by adapter position.
 */
package com.teltavik.reader.main.ui.viewpagerlayoutmanager;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BlViewPagerLayoutManager extends RecyclerView.LayoutManager {

    /** Told the page the pager settles on. */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /**
     * Cleared and refilled on every fill, mapping each adapter position to its laid-out view. In
     * infinite mode with few items, two pages can share a position, and the later view overwrites
     * the earlier one.
     */
    public SparseArray<View> views = new SparseArray<>();
    public int orientation = RecyclerView.HORIZONTAL;
    public boolean shouldReverseLayout;
    public boolean infinite;
    public boolean smoothScrollbarEnabled = true;
    /**
     * Set by scrollToPosition and applied once in the next onLayoutChildren, which then clears it.
     */
    public int pendingScrollPosition = RecyclerView.NO_POSITION;
    public Parcelable pendingSavedState;
    /**
     * Values of zero or below mean no limit. A positive value caps the pages laid out on each side
     * at value / 2 + 1.
     */
    public int maxVisibleItemCount = -1;
    public int distanceToBottom = Integer.MAX_VALUE;
    /**
     * Scroll position in pixels: page p is centred when offset equals p * interval.
     */
    public float offset;
    public float interval;
    public OnPageChangeListener onPageChangeListener;
    protected int itemWidth;
    protected int itemHeight;

    public SparseArray<View> getPositionCache() { return views; }

    public void setPositionCache(SparseArray<View> cache) { views = cache; }

    public int getOrientation() { return orientation; }

    public void setOrientation(int orientation) {
        if (this.orientation == orientation) return;
        this.orientation = orientation;
        // Dropping all views makes the next layout rebuild in the new direction. The same holds
        // for the reverse flag below.
        removeAllViews();
    }

    public void setReverseLayout(boolean reverse) {
        if (shouldReverseLayout == reverse) return;
        shouldReverseLayout = reverse;
        removeAllViews();
    }

    /** How many pixels of finger movement make one pixel of offset. */
    public float getDistanceRatio() {
        return 1f;
    }

    /** The interval between pages for an item of the measured size. */
    protected float setInterval() {
        return orientation == RecyclerView.HORIZONTAL ? itemWidth : itemHeight;
    }

    /** Sets extra properties of a view that lies targetOffset pixels from the centre. */
    protected void setItemViewProperty(View itemView, float targetOffset) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() { return orientation == RecyclerView.HORIZONTAL; }

    @Override
    public boolean canScrollVertically() { return orientation == RecyclerView.VERTICAL; }

    public int getCurrentPosition() {
        if (interval == 0 || getItemCount() == 0) return 0;
        // With an offset of 250 and an interval of 100, Math.round gives page 3. In infinite mode,
        // page -1 of 5 items wraps to 4, while otherwise the page is capped at the last item.
        int page = Math.round(offset / interval);
        return infinite ? ((page % getItemCount()) + getItemCount()) % getItemCount() : Math.min(page, getItemCount() - 1);
    }

    /** Pixels from the current offset to the centre of the nearest page. */
    public int getOffsetToCenter() {
        if (interval == 0) return 0;
        // Signed distance in scroll units. An offset of 230 with an interval of 100 targets 200,
        // giving -30 times the distance ratio; reverse layout flips the sign.
        float target = Math.round(offset / interval) * interval;
        return (int) ((shouldReverseLayout ? offset - target : target - offset) * getDistanceRatio());
    }

    private float maxOffset() {
        return infinite ? Float.MAX_VALUE : (getItemCount() - 1) * interval;
    }

    private float minOffset() {
        return infinite ? -Float.MAX_VALUE : 0f;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // Only position 0 is measured, so every item is laid out at that item's size.
        View probe = recycler.getViewForPosition(0);
        measureChildWithMargins(probe, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(probe);
        itemHeight = getDecoratedMeasuredHeight(probe);
        recycler.recycleView(probe);
        interval = setInterval();
        if (pendingScrollPosition != RecyclerView.NO_POSITION) {
            offset = pendingScrollPosition * interval;
            pendingScrollPosition = RecyclerView.NO_POSITION;
        }
        // Clamping keeps a stale offset, such as one past a last page that no longer exists,
        // inside the first-to-last range.
        offset = Math.max(minOffset(), Math.min(offset, maxOffset()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // All views are detached to scrap, so views for positions still visible come back from it
        // without being rebound.
        detachAndScrapAttachedViews(recycler);
        views.clear();
        int count = getItemCount();
        if (count == 0 || interval <= 0) return;
        int space = orientation == RecyclerView.HORIZONTAL ? getWidth() : getHeight();
        // Pages needed on each side to cover half the space plus one interval. With a width of
        // 1080 and an interval of 400, this gives ceil(940 / 400) = 3, so pages centre-3 through
        // centre+3 are laid out.
        int reach = (int) Math.ceil((space / 2f + interval) / interval);
        if (maxVisibleItemCount > 0) reach = Math.min(reach, maxVisibleItemCount / 2 + 1);
        int center = Math.round(offset / interval);
        for (int page = center - reach; page <= center + reach; page++) {
            if (!infinite && (page < 0 || page >= count)) continue;
            // Wraps a page number to an adapter position. Outside infinite mode, the page is
            // already in range and stays unchanged.
            int position = ((page % count) + count) % count;
            float targetOffset = page * interval - offset;
            if (shouldReverseLayout) targetOffset = -targetOffset;
            View view = recycler.getViewForPosition(position);
            measureChildWithMargins(view, 0, 0);
            addView(view);
            int left;
            int top;
            if (orientation == RecyclerView.HORIZONTAL) {
                // Each item is centred in the parent, then shifted by its distance from the
                // current offset.
                left = (int) ((getWidth() - itemWidth) / 2f + targetOffset);
                top = (getHeight() - itemHeight) / 2;
            } else {
                left = (getWidth() - itemWidth) / 2;
                top = (int) ((getHeight() - itemHeight) / 2f + targetOffset);
            }
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
            setItemViewProperty(view, targetOffset);
            views.put(position, view);
        }
        // Views scrapped above and not laid out again go back to the pool.
        for (RecyclerView.ViewHolder scrap : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(scrap.itemView);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) return 0;
        // Finger pixels become offset pixels through the distance ratio. The amount consumed is
        // converted back, so at an edge the result is 0 and RecyclerView stops the scroll. For
        // example, with an offset of 0 and a delta of -50 outside infinite mode, the target clamps
        // to 0 and nothing is consumed.
        float move = delta / getDistanceRatio();
        if (shouldReverseLayout) move = -move;
        float target = Math.max(minOffset(), Math.min(offset + move, maxOffset()));
        float consumed = target - offset;
        offset = target;
        fill(recycler);
        return (int) ((shouldReverseLayout ? -consumed : consumed) * getDistanceRatio());
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == RecyclerView.HORIZONTAL ? scrollBy(dx, recycler) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return orientation == RecyclerView.VERTICAL ? scrollBy(dy, recycler) : 0;
    }

    @Override
    public void scrollToPosition(int position) {
        // Applied during the next layout pass, where the offset is also clamped.
        pendingScrollPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Distance from the current offset to the page, converted to scroll units. It is negated
        // for reverse layout because scrollBy negates the movement again.
        int delta = (int) ((position * interval - offset) * getDistanceRatio());
        if (shouldReverseLayout) delta = -delta;
        if (orientation == RecyclerView.HORIZONTAL) recyclerView.smoothScrollBy(delta, 0);
        else recyclerView.smoothScrollBy(0, delta);
    }
}
