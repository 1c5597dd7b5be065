/*
 * Click handler for the scanning-tips banner in BlBookScanActivity: mode 0 hides the banner's root
 * layout, and any other mode calls observeAppState(1) on the activity. ScanTipsCallback attaches
 * mode 0 to the close button and mode 1 to the authorize text.
 */
package app.scan;

import android.view.View;

import com.teltavik.reader.databinding.BlScanningBookTipsTopBinding;
import com.teltavik.reader.main.mvvm.local.activity.BlBookScanActivity;

public final class ScanTipsClickListener implements View.OnClickListener {
    public final int mode;
    public final BlBookScanActivity activity;

    public ScanTipsClickListener(BlBookScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BlBookScanActivity bookScanActivity = this.activity;
                BlScanningBookTipsTopBinding blScanningBookTipsTopBinding = bookScanActivity.getTipsBinding();
                // If either the binding or its root view is null, the click does nothing.
                if (blScanningBookTipsTopBinding != null) {
                    View rootLayout = blScanningBookTipsTopBinding.rootView;
                    if (rootLayout != null) {
                        rootLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            default:
                BlBookScanActivity bookScanActivity2 = this.activity;
                int defaultScanType = BlBookScanActivity.defaultScanType;
                // Every mode other than 0 lands here, not only mode 1.
                bookScanActivity2.observeAppState(1);
                return;
        }
    }
}
