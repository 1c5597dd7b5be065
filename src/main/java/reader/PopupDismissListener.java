/*
 * Dismiss callback whose only effect is reading a static field, which makes the JVM initialize
 * BlReaderPageView if that has not happened yet.
 */
package reader;

import android.widget.PopupWindow;

import com.teltavik.reader.main.ui.reader.page.BlReaderPageView;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        // Only touches the page view class; nothing else happens on dismiss.
        int marker = BlReaderPageView.initMarker;
    }
}
