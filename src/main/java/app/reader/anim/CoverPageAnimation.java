/*
 * Changes pages with a cover-style slide that reuses the parent's scrolling, settling and release
 * logic but draws and drags on its own. The drag offset is the finger's distance from touchStartX,
 * set at touch-down, with no per-move speed limit. drawPages moves the current page together with
 * the page it is uncovering, so the neighbour stays attached to its edge. computeScroll, the
 * ACTION_UP thresholds and the speed formula work as in SlidePageAnimation, and a release hands
 * off to the inherited Scroller path.
 */
package app.reader.anim;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * Variant of {@link SlidePageAnimation} that measures the drag from the touch-down position.
 */
public final class CoverPageAnimation extends SlidePageAnimation {

    /**
     * X of the touch-down in pixels; 0 means unset, so the next move takes its own X.
     */
    public int touchStartX;
    public int direction;
    public boolean cancelled;

    /**
     * Draws the next page first, then the current page, then the previous page.
     */
    @Override
    public final void drawPages(Canvas canvas) {
        // leftPage and rightPage are where the next and previous pages are drawn; each stays one
        // page width off-screen unless offset moves it in.
        int leftPage = -pageWidth();
        int currentViewOffset = 0;
        int rightPage = pageWidth();
        int animationState = 4;
        if (offset > 0) { //Scroll to Next
            leftPage = -pageWidth() + offset;
            // For a positive offset the current page and the next page both move right by the same
            // amount, so the next page follows the current page's left edge.
            currentViewOffset = offset;
            animationState = 1;
        } else if (offset < 0) { // Scroll to Previous
            // For a negative offset the previous page enters from the right, following the current
            // page as it moves left.
            rightPage = pageWidth() + offset;
            currentViewOffset = offset;
            animationState = 0;
        } else {
            animationState = 4;
            currentViewOffset = 0;
        }
        // Bitmaps are also used on a software canvas, not only when the layout asks for them.
        boolean isNeedToDrawReuseBitmap = !canvas.isHardwareAccelerated() || layout.useBitmaps;
        if (isNeedToDrawReuseBitmap) {
            drawSnapshot(animationState);
        }


        if (animationState == 4) {
            layout.getAdapter().getCurrentView().draw(canvas);
        } else {
            // Draw next
            View rightPageView = layout.getAdapter().getNextView();
            if (rightPageView != null && leftPage >= -pageWidth()) {
                canvas.translate(leftPage, 0);
                if (offset != 0 && isNeedToDrawReuseBitmap && layout.getReuseBitmap()!=null) {
                    canvas.drawBitmap(layout.getReuseBitmap(), 0, 0, null);
                } else {
                    rightPageView.draw(canvas);
                }
                canvas.translate(-leftPage, 0);
            }

            //Draw Current
            View currentView = layout.getAdapter().getCurrentView();
            // The current page is drawn after the next page, so it covers it where they overlap.
            canvas.translate(currentViewOffset, 0);
            if (offset != 0 && isNeedToDrawReuseBitmap && layout.getCurrentViewBitmap()!=null) {
                canvas.drawBitmap(layout.getCurrentViewBitmap(), 0, 0, null);
            } else{
                currentView.draw(canvas);
            }
            canvas.translate(-currentViewOffset, 0);

            View previewView = layout.getAdapter().getPreviousView();
            // The previous page is drawn last, on top, entering from the right edge.
            if (previewView != null && rightPage <= pageWidth()) {
                canvas.translate(rightPage, 0);
                if (offset != 0 && isNeedToDrawReuseBitmap && layout.getReuseBitmap()!=null) {
                    canvas.drawBitmap(layout.getReuseBitmap(), 0, 0, null);
                } else {
                    previewView.draw(canvas);
                }
                canvas.translate(-rightPage, 0);
            }
        }
    }

    /**
     * Drags the page by the distance from the touch-down position.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int motionEvent = ev.getAction();
        switch (motionEvent) {
            case MotionEvent.ACTION_MOVE: {
                if(isAnimating()) {
                    scroller.abortAnimation();
                    computeScroll();
                    // Clearing the start point makes this move the new origin once the animation
                    // is settled.
                    touchStartX = 0;
                }
                if (touchStartX == 0) {
                    touchStartX = (int)ev.getX();
                }
                // Avoids conflicts with clicks
                if (dragState == 0 && Math.abs(ev.getX() - touchStartX) < 10 * density) {
                    return false;
                }

                // Absolute distance from the touch-down; offset is replaced, not added to, so
                // there is no speed clamp here.
                int newOffset = (int) (ev.getX() - touchStartX);
                // The direction is fixed by the first move that has a page on that side, as in the
                // parent.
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
                    // Velocity is updated on each applied move for the fling test on release.
                    velocityTracker.computeCurrentVelocity(1000);
                    offset = newOffset;
                } else {
                    invalidateLayout();
                    return false;
                }
                invalidateLayout();
                return true;
            }

            case MotionEvent.ACTION_DOWN: {
                // Finishes any animation at once but never claims the event; it only records the
                // start X.
                if (isAnimating()) {
                    scroller.abortAnimation();
                    computeScroll();
                }
                touchStartX = (int)ev.getX();
            }
            return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final int startX = offset;
                int velocity = (int) Math.abs(velocityTracker.getXVelocity());

                // Same release speed as the parent, in px/s; the whole sum is cast to int after
                // the min.
                int duration = (int) Math.min(maxDuration, density * velocity / 20f + minDuration);


                boolean animate = false;
                if (dragState == 1 && dragDirection == 0) { //back
                    animate = true;
                    int toLimit = -offset;
                    // Commits the previous page past half the width or above a 100 dp/s fling;
                    // otherwise the page returns to zero.
                    if (toLimit > halfWidth || velocity > 100f * density) {
                        settleState = 0;
                        duration = (pageWidth() - Math.abs(offset)) * 1000 / duration;
                        // The time is the remaining distance over the speed, the same arithmetic
                        // as in the parent.
                        scroller.startScroll(startX, 0, -pageWidth() - offset, 0, duration);
                    } else {
                        settleState = 4;
                        duration = Math.abs(offset) * 1000 / duration;
                        scroller.startScroll(startX, 0, toLimit, 0, duration);
                    }
                }

                else if (dragState == 1 && dragDirection == 1) {//next
                    animate = true;
                    // The next-page test is the same, applied to the positive offset.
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
                
                dragDirection = 4;
                dragState = 0;
                lastX = null;
                lastTouchTime = 0;

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }

                // Cleared so the next gesture starts from its own touch-down.
                touchStartX = 0;

                invalidateLayout();
                return animate;
        }

        return false;
    }

}
