/*
 * Click handler for the scanning-tips banner in BlTypefaceScanActivity: mode 0 hides the banner's
 * root layout, and any other mode calls observeAppState(1) on the activity. ScanTipsCallback wires
 * mode 0 to the close button and mode 1 to the authorize text.
 */
package app.scan;

import android.view.View;

import com.teltavik.reader.databinding.BlScanningBookTipsTopBinding;
import com.teltavik.reader.main.mvvm.local.activity.BlTypefaceScanActivity;

public final class TypefaceTipsClickListener implements View.OnClickListener {
    public final int mode;
    public final BlTypefaceScanActivity activity;

    public TypefaceTipsClickListener(BlTypefaceScanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BlTypefaceScanActivity typefaceScanActivity = this.activity;
                BlScanningBookTipsTopBinding blScanningBookTipsTopBinding = typefaceScanActivity.getTipsBinding();
                // Nothing happens if the banner was never inflated or has no root view.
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
                BlTypefaceScanActivity typefaceScanActivity2 = this.activity;
                int defaultScanType = BlTypefaceScanActivity.defaultScanType;
                // Any nonzero mode reaches this branch, not only mode 1.
                typefaceScanActivity2.observeAppState(1);
                return;
        }
    }
}
