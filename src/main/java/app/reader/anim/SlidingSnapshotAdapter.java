/*
 * Renders page views into bitmaps stored on the BlSlidingLayout so the slide animation can draw
 * static images. The current page is always captured, plus either the next page (direction 1) or
 * the previous page (any other direction). Drawn flags on the layout make repeat calls cheap: a
 * page is redrawn only after its flag is cleared, either by resetFlags or by the other neighbour
 * taking over the shared adjacent bitmap. All snapshots draw through one Canvas that is re-pointed
 * at the target bitmap each time.
 */
package app.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teltavik.reader.libraries.slider.BlSlidingLayout;

public abstract class SlidingSnapshotAdapter extends SlidingLayoutAdapter {
    // Caches bitmaps of the current page and of the adjacent page in the given direction.
    public final void drawSnapshot(int i) {
        BlSlidingLayout blSlidingLayout = this.layout;
        View currentView = blSlidingLayout.getAdapter().getCurrentView();
        // Zero-sized views are skipped because Bitmap.createBitmap rejects a zero width or height;
        // a later call captures the view once it has been laid out.
        if (!blSlidingLayout.currentDrawn && currentView.getWidth() != 0 && currentView.getHeight() != 0) {
            Bitmap bitmap = blSlidingLayout.currentBitmap;
            // A cached bitmap is reused only when its size matches the view exactly; otherwise the
            // old one is recycled to free its pixels before a new one is allocated.
            if (bitmap == null || bitmap.getWidth() != currentView.getWidth() || blSlidingLayout.currentBitmap.getHeight() != currentView.getHeight()) {
                Bitmap bitmap2 = blSlidingLayout.currentBitmap;
                if (bitmap2 != null) {
                    bitmap2.recycle();
                    blSlidingLayout.currentBitmap = null;
                }
                try {
                    blSlidingLayout.currentBitmap = Bitmap.createBitmap(currentView.getWidth(), currentView.getHeight(), Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError unused) {
                    // On OutOfMemoryError the allocation is retried once after a GC request, using
                    // RGB_565. That format takes 2 bytes per pixel instead of 4 and drops alpha; a
                    // second failure propagates.
                    System.gc();
                    blSlidingLayout.currentBitmap = Bitmap.createBitmap(currentView.getWidth(), currentView.getHeight(), Bitmap.Config.RGB_565);
                }
                blSlidingLayout.currentDrawn = false;
            }
            if (!blSlidingLayout.currentDrawn) {
                Canvas canvas = blSlidingLayout.snapshotCanvas;
                if (canvas == null) {
                    // The canvas is created once and afterwards re-targeted with setBitmap, so
                    // current, next and previous snapshots all share it.
                    blSlidingLayout.snapshotCanvas = new Canvas(blSlidingLayout.currentBitmap);
                } else {
                    canvas.setBitmap(blSlidingLayout.currentBitmap);
                }
                currentView.draw(blSlidingLayout.snapshotCanvas);
                blSlidingLayout.currentDrawn = true;
            }
        }
        // Direction 1 with no next page does not return here; it falls through to the
        // previous-page branch below.
        if (i == 1 && this.layout.getAdapter().hasNext()) {
            View nextView = this.layout.getAdapter().getNextView();
            if (!blSlidingLayout.nextDrawn && nextView != null && nextView.getWidth() != 0 && nextView.getHeight() != 0) {
                Bitmap bitmap3 = blSlidingLayout.adjacentBitmap;
                if (bitmap3 == null || bitmap3.getWidth() != nextView.getWidth() || blSlidingLayout.adjacentBitmap.getHeight() != nextView.getHeight()) {
                    Bitmap bitmap4 = blSlidingLayout.adjacentBitmap;
                    if (bitmap4 != null) {
                        bitmap4.recycle();
                        blSlidingLayout.adjacentBitmap = null;
                    }
                    try {
                        blSlidingLayout.adjacentBitmap = Bitmap.createBitmap(nextView.getWidth(), nextView.getHeight(), Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError unused2) {
                        System.gc();
                        blSlidingLayout.adjacentBitmap = Bitmap.createBitmap(nextView.getWidth(), nextView.getHeight(), Bitmap.Config.RGB_565);
                    }
                    blSlidingLayout.nextDrawn = false;
                }
                if (!blSlidingLayout.nextDrawn) {
                    Canvas canvas2 = blSlidingLayout.snapshotCanvas;
                    if (canvas2 == null) {
                        blSlidingLayout.snapshotCanvas = new Canvas(blSlidingLayout.adjacentBitmap);
                    } else {
                        canvas2.setBitmap(blSlidingLayout.adjacentBitmap);
                    }
                    nextView.draw(blSlidingLayout.snapshotCanvas);
                    blSlidingLayout.nextDrawn = true;
                }
            }
            // Next and previous share adjacentBitmap, so after this branch it no longer holds the
            // previous page and that flag must be cleared.
            blSlidingLayout.previousDrawn = false;
            return;
        }
        if (this.layout.getAdapter().hasPrevious()) {
            View previousView = this.layout.getAdapter().getPreviousView();
            if (!blSlidingLayout.previousDrawn && previousView != null && previousView.getWidth() != 0 && previousView.getHeight() != 0) {
                Bitmap bitmap5 = blSlidingLayout.adjacentBitmap;
                if (bitmap5 == null || bitmap5.getWidth() != previousView.getWidth() || blSlidingLayout.adjacentBitmap.getHeight() != previousView.getHeight()) {
                    Bitmap bitmap6 = blSlidingLayout.adjacentBitmap;
                    if (bitmap6 != null) {
                        bitmap6.recycle();
                        blSlidingLayout.adjacentBitmap = null;
                    }
                    try {
                        blSlidingLayout.adjacentBitmap = Bitmap.createBitmap(previousView.getWidth(), previousView.getHeight(), Bitmap.Config.ARGB_8888);
                    } catch (OutOfMemoryError unused3) {
                        System.gc();
                        blSlidingLayout.adjacentBitmap = Bitmap.createBitmap(previousView.getWidth(), previousView.getHeight(), Bitmap.Config.RGB_565);
                    }
                    blSlidingLayout.previousDrawn = false;
                }
                if (!blSlidingLayout.previousDrawn) {
                    Canvas canvas3 = blSlidingLayout.snapshotCanvas;
                    if (canvas3 == null) {
                        blSlidingLayout.snapshotCanvas = new Canvas(blSlidingLayout.adjacentBitmap);
                    } else {
                        canvas3.setBitmap(blSlidingLayout.adjacentBitmap);
                    }
                    previousView.draw(blSlidingLayout.snapshotCanvas);
                    blSlidingLayout.previousDrawn = true;
                }
            }
            // Mirror of the next-page branch: adjacentBitmap now holds the previous page, so a
            // later forward move must redraw the next page.
            blSlidingLayout.nextDrawn = false;
        }
    }

    /**
     * Clearing all three flags forces every page to be redrawn on the next drawSnapshot call, and
     * invalidate requests a new draw pass.
     */
    public final void resetFlags() {
        BlSlidingLayout blSlidingLayout = this.layout;
        blSlidingLayout.nextDrawn = false;
        blSlidingLayout.currentDrawn = false;
        blSlidingLayout.previousDrawn = false;
        blSlidingLayout.invalidate();
    }
}
