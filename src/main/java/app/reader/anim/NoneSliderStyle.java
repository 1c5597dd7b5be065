/*
 * Page turning without animation (the reading setting "none"): a swipe of at least 10 dp, or a
 * slide request, moves straight to the neighbouring page, and only the current page is shown.
 * A rightward swipe goes to the next page and a leftward one to the previous page, as in
 * SlidePageAnimation.
 */
package app.reader.anim;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.teltavik.reader.libraries.slider.BlSlidingLayout;

import reader.ui.ReadingController;

/**
 * Shows only the adapter's current view and swaps pages without animation. Both touch methods
 * record the down x in downX. A move of at least 10 dp sideways makes onInterceptTouchEvent take
 * the gesture, and on up onTouchEvent compares the horizontal delta with the same threshold to
 * pick slideToNext or slideToPrevious. Each slide moves the adapter, reports the new page to the
 * layout, then reset rebuilds the layout around the new current view.
 */
public final class NoneSliderStyle extends SlidingLayoutAdapter {
    /**
     * Null when no gesture is under way; a move or up then turns no page.
     */
    private Float downX;

    @Override
    public void attach(BlSlidingLayout parentView) {
        this.layout = parentView;
    }

    @Override
    public void reset() {
        // Clearing first leaves the current view as the layout's only child.
        layout.removeAllViews();
        layout.addView(layout.getAdapter().obtainCurrentView());
        layout.invalidate();
    }

    @Override
    public void slideToNext(boolean forced) {
        if (!layout.getAdapter().hasNext()) return;
        layout.getAdapter().moveToNext();
        // The adapter must be a ReadingController here, or the cast throws.
        layout.onPageChanged(((ReadingController) layout.getAdapter()).getCurrentPage());
        reset();
    }

    @Override
    public void slideToPrevious(boolean forced) {
        if (!layout.getAdapter().hasPrevious()) return;
        layout.getAdapter().moveToPrevious();
        layout.onPageChanged(((ReadingController) layout.getAdapter()).getCurrentPage());
        reset();
    }

    @Override
    public void drawPages(Canvas canvas) {
        View current = layout.getAdapter().getCurrentView();
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once the threshold is crossed, the rest of the gesture goes to onTouchEvent.
                return downX != null && Math.abs(ev.getX() - downX) >= swipeDistance();
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (downX != null) {
                    float delta = ev.getX() - downX;
                    downX = null;
                    // With density 2.0 the threshold is 20 px, so a delta of +25 goes to the next
                    // page, -25 to the previous, and -15 turns no page.
                    if (delta >= swipeDistance()) {
                        slideToNext(false);
                    } else if (delta <= -swipeDistance()) {
                        slideToPrevious(false);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                downX = null;
                return true;
            default:
                return true;
        }
    }

    private float swipeDistance() {
        // 10 dp in pixels, for this display's density.
        return 10 * layout.getContext().getResources().getDisplayMetrics().density;
    }
}
