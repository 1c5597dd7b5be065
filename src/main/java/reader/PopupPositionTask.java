/*
 * Runnable that moves the page view's menu popup so it is centred on an anchor point, kept within
 * the screen width, and placed above or below as requested. It does nothing unless both the popup
 * window and the menu exist. The sideways correction is also passed to the menu so its arrow still
 * points at the anchor.
 */
package reader;

import android.view.View;

import com.teltavik.reader.main.ui.reader.page.BlReaderPageView;

public final class PopupPositionTask implements Runnable {
    public final BlReaderPageView pageView;
    public final float anchorX;
    public final float anchorY;
    public final boolean showAbove;

    public PopupPositionTask(BlReaderPageView blReaderPageView, float f, float f2, boolean z) {
        this.pageView = blReaderPageView;
        this.anchorX = f;
        this.anchorY = f2;
        this.showAbove = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BlReaderPageView pageView = this.pageView;
        if (pageView.popupWindow != null && pageView.menuPopup != null) {
            // The page view's screen location is filled only on the first run and reused after
            // that.
            if (pageView.locationOnScreen == null) {
                pageView.getLocationOnScreen(pageView.locationOnScreen = new int[2]);
            }
            float halfWidth = pageView.menuPopup.getWidth() / 2.0F;
            int x = (int) (this.anchorX - halfWidth);
            boolean showAbove = this.showAbove;
            int y = pageView.getPopupY(this.anchorY, showAbove);
            int width = pageView.menuPopup.getWidth();
            // Shift the popup back inside the screen bounds
            int shift;
            // Example with a 300 px popup on a 1080 px screen: anchorX 50 gives x -100 and shift
            // 100, so the popup sits at 0; anchorX 1000 gives x 850, past 780, so shift is -70 and
            // the popup sits at 780.
            if (x < 0) {
                shift = -x;
            } else {
                int screenWidth = pageView.getResources().getDisplayMetrics().widthPixels;
                if (x > screenWidth - width) {
                    shift = screenWidth - x - width;
                } else {
                    shift = 0;
                }
            }
            int popupX = x + shift;
            pageView.menuPopup.positionArrow(shift, showAbove);
            // Width and height of -1 keep the popup's current size and change only its position.
            pageView.popupWindow.update(popupX, y, -1, -1);
            pageView.menuPopup.setVisibility(View.VISIBLE);
        }
    }
}
