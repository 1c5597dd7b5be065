/*
 * Moves between reader pages with a horizontal slide, driven either by a finger drag or by a
 * Scroller animation. Touch events reach onInterceptTouchEvent and onTouchEvent, which move offset
 * while the finger drags and, on release, start the Scroller toward a full page width or back to
 * zero. computeScroll copies the Scroller position into offset on every frame. When the Scroller
 * ends, it moves the adapter to the previous or next page as settleState says and rebuilds the
 * child views. drawPages paints the pages from offset alone. attach must run before anything else,
 * since it sets layout, scroller and every size the other methods use.
 */
package app.reader.anim;

import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.teltavik.reader.libraries.slider.BlSlidingLayout;

import reader.ui.ReadingController;

/**
 * Slide animation using Scroller - supports manual drag and smooth transitions.
 */
public class SlidePageAnimation extends SlidingSnapshotAdapter {

    // Motion values
    public int offset = 0;
    /**
     * Release threshold: a drag longer than half the display width commits the page change,
     * whatever the fling speed.
     */
    public int halfWidth = 0;
    /**
     * Display width in pixels; pageWidth falls back to it before the layout is measured, and
     * attach derives the speed limits from it.
     */
    public int width = 0;
    // Page states: 0 - previous page, 1 - next page, 4 - settled
    public int settleState = 4;
    /**
     * Direction taken by the first move of a drag that has a page to go to, in the same codes as
     * settleState; it stays fixed until the finger lifts.
     */
    public int dragDirection = 4;

    // Animation
    public Scroller scroller;
    /**
     * maxDuration and minDuration bound a release speed in pixels per second, not a time; see
     * ACTION_UP in onTouchEvent.
     */
    public int maxDuration;
    /**
     * Largest finger speed, in pixels per second, that one move event may add to offset.
     */
    public int velocityLimit;
    public int minDuration;
    /**
     * Narrow gradient painted along the right edge of whichever page is moving.
     */
    public GradientDrawable shadowDrawable;
    public float density;

    // Manual drag state: 0 - idle, 1 - dragging
    public int dragState = 0;
    /**
     * Null means no reference point yet; the next move event takes its own X as the start.
     */
    public Float lastX = null;

    /**
     * Obtained lazily on the first touch event and recycled on up or cancel, so each gesture gets
     * a fresh tracker.
     */
    public VelocityTracker velocityTracker;
    public long lastTouchTime = 0L;

    // Flag to track if final position was corrected
    public boolean correctFinalPosition = true;
    /**
     * Makes the end-of-scroll speed-up in computeScroll run once per animation; it is cleared when
     * the page settles.
     */
    public boolean correctionApplied = false;

    @Override
    public void drawPages(Canvas canvas) {
        // Left edge of the next page, which stays fully off-screen to the left unless offset is
        // positive; pageWidth 1080 and offset 300 give -780.
        int next = -pageWidth();
        int current = 0;
        int positionState = 4;
        if (offset > 0) {
            next = -pageWidth() + offset;
            positionState = 1;
        } else if (offset < 0) {
            // A negative offset pulls the current page left, uncovering the previous page beneath
            // it.
            current = offset;
            positionState = 0;
        } else {
            current  = 0;
            positionState = 4;
        }

        boolean isNeedToDrawReuseBitmap = layout.useBitmaps;
        if (isNeedToDrawReuseBitmap) {
            // The state is passed so that the bitmaps for the page coming into view can be filled.
            drawSnapshot(positionState);
        }

        if (positionState == 4) {
            layout.getAdapter().getCurrentView().draw(canvas);
        } else {
            View previousView = layout.getAdapter().getPreviousView();
            if (previousView != null && offset < 0) {
                canvas.save();
                // Clips to the strip the current page has uncovered at the right; offset -300 on a
                // 1080-wide page clips to x 780..1080.
                canvas.clipRect(pageWidth() + offset, 0, pageWidth(), previousView.getHeight());
                if (offset != 0 && isNeedToDrawReuseBitmap && layout.getReuseBitmap()!=null && !layout.getReuseBitmap().isRecycled()) {
                    canvas.drawBitmap(layout.getReuseBitmap(), 0, 0, null);
                } else {
                    previousView.draw(canvas);
                }
                canvas.restore();
            }

            View currentView =  layout.getAdapter().getCurrentView();
            canvas.translate(current, 0);
            if (offset != 0 && isNeedToDrawReuseBitmap && layout.getCurrentViewBitmap()!=null && !layout.getCurrentViewBitmap().isRecycled()) {
                canvas.drawBitmap(layout.getCurrentViewBitmap(), 0, 0, null);
            }else {
                currentView.draw(canvas);
            }
            canvas.translate(-current, 0);

            // The shadow goes on the current page's right edge only while more than 20 px of that
            // page is still on screen.
            if (current < 0 && current > -pageWidth() + 20) {
                //draw shadow
                int left = pageWidth() + current;
                shadowDrawable.setBounds(left, 0, left + (int) (10 * density), layout.getHeight());
                shadowDrawable.draw(canvas);
            }
            View nextView = layout.getAdapter().getNextView();
            if (nextView != null && offset > 0) {
                // The next page slides in from the left over the current page, which stays in
                // place.
                canvas.translate(next, 0);
                if (offset != 0 && isNeedToDrawReuseBitmap && layout.getReuseBitmap()!=null && !layout.getReuseBitmap().isRecycled()){
                    canvas.drawBitmap(layout.getReuseBitmap(), 0, 0, null);
                }else {
                    nextView.draw(canvas);
                }
                canvas.translate(-next, 0);
                if (next > -pageWidth() && next < 20) {
                    //draw shadow
                    int left = pageWidth() + next;
                    shadowDrawable.setBounds(left, 0, left + (int) (10 * density), layout.getHeight());
                    shadowDrawable.draw(canvas);
                }
            }
        }
    }

    @Override
    public final void slideToNext(boolean forced) {
        // With no next page this is a no-op, and no state changes.
        if (!layout.getAdapter().hasNext()) return;

        final boolean scrolling = isAnimating();

        // Unforced: a running animation is cut short and settled at once through computeScroll,
        // then the new slide starts. Forced: a running animation is left alone and the call does
        // nothing.
        if (scrolling && !forced) {
            scroller.abortAnimation();
            computeScroll();
        } else if (scrolling) {
            return;
        }
        // Runs for 200 ms from 0 to a full page width; settleState 1 makes computeScroll move to
        // the next page when it ends.
        scroller.startScroll(0, 0, pageWidth(), 0, 200);
        settleState = 1;
        layout.setSlideState(1);
        invalidateLayout();
    }


    public final boolean isBusy() {
        // Busy while a finger drag is active or while a scroll or settle is still pending.
        return dragState == 1 || isAnimating();
    }

    public final void prepareViews() {
        if (layout.getAdapter().hasPrevious()) {
            // The getter gives null until the view has been obtained, so each neighbour is added
            // only once: previous at index 0, next at index 1.
            boolean hasPrevious = layout.getAdapter().getPreviousView() != null;
            View preView = layout.getAdapter().obtainPreviousView();
            if (!hasPrevious) {
                layout.addView(preView, 0);
            }
        }

        if (layout.getAdapter().hasNext()) {
            boolean hasNext = layout.getAdapter().getNextView() != null;
            View nextView = layout.getAdapter().obtainNextView();
            if (!hasNext) {
                layout.addView(nextView, 1);
            }
        }

        layout.getAdapter().obtainCurrentView();
        resetFlags();
    }

    @Override
    public final void reset() {
        rebuildViews();
        // Unlike prepareViews, reset drops all child views and adds them again.
        resetFlags();
    }

    @Override
    public final void attach(BlSlidingLayout parentView) {
        this.layout = parentView;
        this.scroller = new Scroller(parentView.getContext());

        DisplayMetrics displayMetrics = parentView.getContext().getResources().getDisplayMetrics();
        this.density = displayMetrics.density;

        // Worked values for a 1080 px display: halfWidth 540, maxDuration 5400, velocityLimit
        // 6480, minDuration 2160.
        width = displayMetrics.widthPixels;
        halfWidth = width / 2;
        maxDuration = width * 5;
        velocityLimit = width * 6;
        minDuration = width * 2;

        // Two-colour linear gradient running right to left, used as the edge shadow.
        int colors[] = {0x0, 0x10000000};
        shadowDrawable = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT, colors);
        shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    @Override
    public final void slideToPrevious(boolean forced) {
        if (!layout.getAdapter().hasPrevious()) return;

        final boolean scrolling = isAnimating();
        if (scrolling && !forced) {
            scroller.abortAnimation();
            computeScroll();
        } else if (scrolling) {
            return;
        }


        // Same as slideToNext but toward -pageWidth, and settleState 0 makes the end move to the
        // previous page.
        scroller.startScroll(0, 0, -pageWidth(), 0, 200);
        settleState = 0;
        layout.setSlideState(0);
        invalidateLayout();
    }

    @Override
    public final void computeScroll() {
        // Returns true while the Scroller still has frames; offset then follows its current X.
        if (scroller.computeScrollOffset()) {
            int currentOffset = scroller.getCurrX();
            offset = currentOffset;

            if (correctFinalPosition) {
                // If the final X is 1080 and the current X is 950, the distance is 130, so the
                // scroll restarts from 950 and covers the last 130 px in half the time left.
                int distanceToEnd = scroller.getFinalX() - currentOffset;
                // Correction is applied only for short paths: the rest runs in half the remaining time
                if (Math.abs(distanceToEnd) < 200 && !correctionApplied) {
                    int timePassed = scroller.timePassed();
                    int durationLeft = scroller.getDuration() - timePassed;
                    // An overrun would give a negative time; 2 halves to a 1 ms finishing scroll.
                    if (durationLeft < 0) durationLeft = 2;
                    scroller.startScroll(currentOffset, 0, distanceToEnd, 0, durationLeft / 2);
                    correctionApplied = true;
                }
            }
            invalidateLayout();
        } else {
            // Reached after a natural end or after abortAnimation; settling happens only if a page
            // change or a return was pending.
            if (scroller.isFinished()) {
                boolean settlingNow = settleState != 4;
                if (settlingNow) {
                    if (settleState == 0) {
                        if (layout.getAdapter().hasPrevious()) {
                            layout.getAdapter().moveToPrevious();
                            // The adapter must be a ReadingController here, or the cast throws.
                            layout.onPageChanged(((ReadingController) layout.getAdapter()).getCurrentPage());
                            // Child views are rebuilt only after the adapter has moved, so the new
                            // neighbours are in place.
                            rebuildViews();
                        }
                    } else {
                        if (layout.getAdapter().hasNext()) {
                            layout.getAdapter().moveToNext();
                            layout.onPageChanged(((ReadingController) layout.getAdapter()).getCurrentPage());
                            rebuildViews();
                        }
                    }
                    // A return-to-rest animation (settleState 4) skips the page move but still
                    // clears offset and the correction flag here.
                    settleState = 4;
                    layout.setSlideState(4);
                    offset = 0;
                    correctionApplied = false; // Reset correction flag
                    resetFlags();
                } else {
                    // An aborted return-to-rest leaves its last frame in offset; clear it when no
                    // drag holds the page.
                    correctionApplied = false;
                    if (dragState == 0 && offset != 0) {
                        offset = 0;
                        invalidateLayout();
                    }
                }
            }
        }
    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int motionEvent = ev.getAction();
        switch(motionEvent) {
            case MotionEvent.ACTION_DOWN: {
                // Records the down position so that later moves can measure the horizontal travel.
                lastX = ev.getX();
                lastTouchTime = System.currentTimeMillis();
                final boolean scrolling = isAnimating();
                // A down event is taken over only while an animation runs, so the touch can stop
                // it.
                return scrolling;
            }
            case MotionEvent.ACTION_MOVE: {
                final boolean scrolling = dragState == 1 || isAnimating();
                if (scrolling) {
                    return true;
                }
                if (lastX == null) {
                    return false;
                }
                float delta = ev.getX() - lastX;
                // A rightward move needs a next page and a leftward one a previous page; otherwise
                // the children keep the event.
                if (delta > 0 && !layout.getAdapter().hasNext())
                    return false;
                if (delta < 0 && !layout.getAdapter().hasPrevious())
                    return false;
                // Takes the gesture once it travels at least 10 dp; with density 3 that is 30 px.
                return Math.abs(delta) >= 10 * density;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Lifting the finger is claimed only if a drag was in progress, and the start
                // point is cleared.
                final boolean scrolling = dragState == 1;
                lastX = null;
                return scrolling;
            }
        }
        return false;
    }

    public final int pageWidth() {
        int widthL = layout.getMeasuredWidth();
        // A zero measured width means the layout is not measured yet, so the display width is
        // used.
        return widthL == 0 ? width : widthL;
    }

    /**
     * Drags the page with the finger; a single move is limited by {@code velocityLimit}.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int motionEvent = ev.getAction();
        switch (motionEvent) {
            case MotionEvent.ACTION_MOVE: {
                // A move during an animation settles it at once and restarts the drag from this
                // event's X.
                if(isAnimating()) {
                    scroller.abortAnimation();
                    computeScroll();
                    lastX = null;
                }
                if (lastX == null) {
                    lastX = ev.getX();
                    lastTouchTime = System.currentTimeMillis();
                }
                // Avoids conflicts with clicks
                if (dragState == 0 && Math.abs(ev.getX() - lastX) < 10 * density) {
                    return false;
                }

                float x = ev.getX();
                long endTime = System.currentTimeMillis();
                // lastTouchTime is updated only on moves that pass the click filter, so timeSpent
                // covers the time since the last counted move.
                long timeSpent = endTime - lastTouchTime;
                float delta = x - lastX;
                if (timeSpent > 0) {
                    // Example: 16 ms at velocityLimit 6480 allows 103 px; a raw delta of -150
                    // becomes -103, since dividing by delta keeps the sign.
                    float maxDelta = timeSpent * velocityLimit / 1000L;
                    if (Math.abs(delta) > maxDelta) {
                        delta = Math.abs(delta) * maxDelta / delta;
                    }
                }
                lastTouchTime = endTime;
                lastX = x;
                // The clamped delta is added to the current offset, so the page follows the finger
                // relative to where it already is.
                int newOffset = (int) (delta + offset);
                // The direction is fixed by the first move that has a page on that side; later
                // moves cannot switch it.
                if (dragDirection == 4) {
                    if (layout.getAdapter().hasPrevious() && newOffset < 0) {
                        dragDirection = 0;
                        layout.setSlideState(0);
                    } else if (layout.getAdapter().hasNext() && newOffset > 0) {
                        dragDirection = 1;
                        layout.setSlideState(1);
                    }
                }
                if (dragState == 0 && ((dragDirection == 0
                        && layout.getAdapter().hasPrevious()) || (dragDirection == 1
                        && layout.getAdapter().hasNext()))) {
                    dragState = 1;
                }
                if (dragState == 1) {
                    // Past boundary
                    if (dragDirection == 0 && newOffset >= 0
                            || dragDirection == 1 && newOffset <= 0) {
                        dragState = 0;
                        offset = 0;
                    }
                }
                if (dragDirection != 4 && dragState == 1) { // Actual dragging
                    // Velocity is computed on each applied move in pixels per second; ACTION_UP
                    // reads the last result.
                    velocityTracker.computeCurrentVelocity(1000);
                    offset = newOffset;
                } else {
                    // Not dragging: the event is released to the children, and offset keeps its
                    // last value.
                    invalidateLayout();
                    return false;
                }
                invalidateLayout();
                return true;
            }

            case MotionEvent.ACTION_DOWN:
                // A touch-down during an animation settles it immediately and claims the event.
                if (isAnimating()) {
                    scroller.abortAnimation();
                    computeScroll();
                    return true;
                }
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int startX = offset;
                // Only the speed is used; the drag direction already decides which way the page
                // goes.
                int velocity = (int) Math.abs(velocityTracker.getXVelocity());
                
                // Acts as a speed in px/s: velocity 0 gives 2160, velocity 1500 at density 3 gives
                // 2160 + 225 = 2385, capped at maxDuration.
                int duration = Math.min(maxDuration, minDuration + (int) (density * velocity / 20f));


                boolean animate = false;
                if (dragState == 1 && dragDirection == 0) { //back
                    animate = true;
                    int toLimit = -offset;
                    // Commits the previous page when dragged past half the width or flung faster
                    // than 100 dp/s; otherwise the page returns to rest.
                    if (toLimit > halfWidth || velocity > 100f * density) {
                        settleState = 0;
                        // The remaining distance divided by the speed gives milliseconds: offset
                        // -300 on 1080 at 2160 px/s gives 780 * 1000 / 2160 = 361 ms.
                        duration = (pageWidth() - Math.abs(offset)) * 1000 / duration;
                        scroller.startScroll(startX, 0, -pageWidth() - offset, 0, duration);
                    } else {
                        // Return to rest: settleState 4 makes computeScroll only clear offset,
                        // with no page move.
                        settleState = 4;
                        duration = Math.abs(offset) * 1000 / duration;
                        scroller.startScroll(startX, 0, toLimit, 0, duration);
                    }
                }

                else if (dragState == 1 && dragDirection == 1) {//next
                    animate = true;
                    // Same rule for the next page, measured on the positive offset.
                    if (offset > halfWidth || velocity > 100f * density) {
                        settleState = 1;
                        duration = (pageWidth() - Math.abs(offset)) * 1000 / duration;
                        scroller.startScroll(startX, 0, pageWidth() - offset, 0, duration);
                    } else {
                        settleState = 4;
                        duration = Math.abs(offset) * 1000 / duration;
                        scroller.startScroll(startX, 0, -offset, 0, duration);
                    }
                }
                
                // Drag state is always cleared on up or cancel, even when no animation starts.
                dragDirection = 4;
                dragState = 0;
                lastX = null;
                lastTouchTime = 0;

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                invalidateLayout();
                // True only when a settle or return scroll was started.
                return animate;
        }

        return false;
    }

    // ========== Helper Methods ==========

    public final boolean isAnimating() {
        // settleState is set before the Scroller runs and cleared only in computeScroll, so this
        // stays true until the page has fully settled.
        return settleState != 4 || !scroller.isFinished();
    }

    // Re-adds the page views: previous, next, then the current one on top
    public final void rebuildViews() {
        // The current view is added last, so it is the top-most child, after the previous and next
        // pages.
        layout.removeAllViews();
        if (layout.getAdapter().hasPrevious()) {
            View leftHolder = layout.getAdapter().obtainPreviousView();
            layout.addView(leftHolder);
        }
        if (layout.getAdapter().hasNext()) {
            View rightHolder = layout.getAdapter().obtainNextView();
            layout.addView(rightHolder);
        }
        layout.addView(layout.getAdapter().obtainCurrentView());
        resetFlags();
    }

}
