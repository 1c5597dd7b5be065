/*
 * Converts vertical drags on the drama list into PULL_DOWN or PULL_UP events on the controller's
 * view model once the list cannot scroll further that way. All gesture state lives in
 * DramaSnapController fields: scrollStartX keeps the last touch Y, scrollStartY the distance
 * dragged at an edge, autoPlayEnabled whether tracking began, dispatchPaused whether tracking
 * began at or above the maxFlingDistance Y limit, and snapEnabled whether an event already fired.
 */
package drama.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.drama2.DramaEvent;

import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel;

public final class DramaTouchListener implements View.OnTouchListener {
    public final DramaSnapController controller;
    public final RecyclerView recyclerView;

    public DramaTouchListener(DramaSnapController dramaSnapController, RecyclerView recyclerView) {
        this.controller = dramaSnapController;
        this.recyclerView = recyclerView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DramaSnapController dramaSnapController = this.controller;
        boolean wasSnapping = dramaSnapController.snapEnabled;
        BlDramaViewModel blDramaViewModel = dramaSnapController.viewModel;
        float topLimit = dramaSnapController.maxFlingDistance;
        int atBottom = 0;
        boolean atEdge = true;
        // Once a snap has fired, swallow the gesture until it ends
        if (wasSnapping && motionEvent.getActionMasked() != 1 && motionEvent.getActionMasked() != 3) {
            return true;
        }
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked != 0) {
            float resetDistance = 0.0f;
            boolean startedNearTop = false;
            if (actionMasked == 1 || actionMasked == 3) {
                dramaSnapController.scrollStartY = 0.0f;
                dramaSnapController.snapEnabled = false;
                dramaSnapController.autoPlayEnabled = false;
                dramaSnapController.dispatchPaused = false;
            } else if (actionMasked == 2) {
                // A MOVE arriving before tracking has started only records Y and returns whether
                // the touch is at or above the limit, consuming the event in that case.
                if (!dramaSnapController.autoPlayEnabled) {
                    dramaSnapController.scrollStartX = motionEvent.getY();
                    dramaSnapController.autoPlayEnabled = true;
                    if (motionEvent.getY() <= topLimit) {
                        startedNearTop = true;
                    }
                    dramaSnapController.dispatchPaused = startedNearTop;
                    return startedNearTop;
                }
                // Signed step since the previous event; a positive value means the finger moved
                // down.
                float y = motionEvent.getY() - dramaSnapController.scrollStartX;
                dramaSnapController.scrollStartX = motionEvent.getY();
                if (!dramaSnapController.dispatchPaused || y <= 0.0f) {
                    RecyclerView recyclerView = this.recyclerView;
                    // Only count movement once the list can no longer scroll in that direction
                    if (y <= 0.0f || recyclerView.canScrollVertically(-1)) {
                        atEdge = false;
                    }
                    if (y < 0.0f && !recyclerView.canScrollVertically(1)) {
                        atBottom = 1;
                    }
                    // atEdge ends true for a downward step with nothing above to scroll, or for an
                    // upward step with nothing below; a zero step never counts.
                    if (atBottom != 0) {
                        atEdge = true;
                    }
                    if (y != 0.0f && atEdge) {
                        dramaSnapController.scrollStartY = Math.abs(y) + dramaSnapController.scrollStartY;
                        if (!dramaSnapController.snapEnabled) {
                            // Example with minFlingDistance 100: edge steps of 40, 40 and 30 reach
                            // 110 on the third move and fire once.
                            if (dramaSnapController.scrollStartY >= dramaSnapController.minFlingDistance) {
                                long currentTimeMillis = System.currentTimeMillis();
                                if (y > 0.0f) {
                                    // A pull down needs 1200 ms since the last pull down, and a
                                    // pull up needs 1000 ms since the last pull up; inside that
                                    // window the distance keeps accumulating without firing.
                                    if (currentTimeMillis - dramaSnapController.lastSnapTime >= 1200) {
                                        dramaSnapController.lastSnapTime = currentTimeMillis;
                                        blDramaViewModel.dispatchDramaEvent(DramaEvent.PULL_DOWN);
                                        dramaSnapController.snapEnabled = true;
                                    }
                                } else if (currentTimeMillis - dramaSnapController.lastScrollTime >= 1000) {
                                    dramaSnapController.lastScrollTime = currentTimeMillis;
                                    blDramaViewModel.dispatchDramaEvent(DramaEvent.PULL_UP);
                                    dramaSnapController.snapEnabled = true;
                                }
                            }
                        }
                    } else {
                        // Leaving the edge, or a zero step, discards the accumulated distance, so
                        // only unbroken drag at the edge counts.
                        dramaSnapController.scrollStartY = resetDistance;
                        return dramaSnapController.snapEnabled;
                    }
                } else {
                    // A downward step in a gesture that began near the top is consumed with the
                    // distance reset, skipping edge handling.
                    dramaSnapController.scrollStartY = 0.0f;
                    return true;
                }
            }
        } else {
            dramaSnapController.scrollStartX = motionEvent.getY();
            dramaSnapController.scrollStartY = 0.0f;
            dramaSnapController.snapEnabled = false;
            dramaSnapController.autoPlayEnabled = true;
            dramaSnapController.dispatchPaused = motionEvent.getY() <= topLimit;
        }
        // Returning true consumes the event, so the view's own touch handling does not run.
        return dramaSnapController.snapEnabled;
    }
}
