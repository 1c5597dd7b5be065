/*
 * Lays out a BlSlidingLayout by stacking the topmost child on the given bounds and parking every
 * child beneath it one page-width to the left. Its size getters fall back to the screen size while
 * the layout is unmeasured. The layout field must be set before any method runs, since each one
 * dereferences it.
 */
package app.reader.anim;

import android.view.View;

import com.teltavik.reader.libraries.slider.BlSlidingLayout;

public abstract class SlidingLayoutAdapter implements LayoutCallback {

    public BlSlidingLayout layout;

    // The page-turn calls BlSlidingLayout makes on its slider.
    public abstract void attach(BlSlidingLayout parentView);

    public abstract void reset();

    public abstract void slideToNext(boolean forced);

    public abstract void slideToPrevious(boolean forced);

    public abstract void drawPages(android.graphics.Canvas canvas);

    public abstract void computeScroll();

    public abstract boolean onInterceptTouchEvent(android.view.MotionEvent ev);

    public abstract boolean onTouchEvent(android.view.MotionEvent ev);

    // The top child fills the bounds; the children below it are shifted one width to the left.
    @Override
    public void layoutChildren(int left, int top, int right, int bottom) {
        int childCount = this.layout.getChildCount();
        View childAt = this.layout.getChildAt(childCount - 1);
        if (childAt != null) {
            childAt.layout(left, top, right, bottom);
            for (int i10 = childCount - 2; i10 >= 0; i10--) {
                // Example: with bounds 0..1080 and width 1080, each lower child is laid out at
                // -1080..0, just off the left edge.
                this.layout.getChildAt(i10).layout(left - getWidthOrScreen(), top, right - getWidthOrScreen(), bottom);
            }
        }
    }

    public void invalidateLayout() {
        this.layout.invalidate();
    }

    /**
     * A measured height of 0, as before the first measure pass, falls back to the display height
     * so early layout still gets a usable size.
     */
    public final int getHeightOrScreen() {
        int measuredHeight = this.layout.getMeasuredHeight();
        return measuredHeight == 0 ? this.layout.getContext().getResources().getDisplayMetrics().heightPixels : measuredHeight;
    }

    public int getWidthOrScreen() {
        int measuredWidth = this.layout.getMeasuredWidth();
        return measuredWidth == 0 ? this.layout.getContext().getResources().getDisplayMetrics().widthPixels : measuredWidth;
    }
}
