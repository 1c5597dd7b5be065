/*
 * The import dialog's confirm button on the scan screens: variant 0 serves BlBookScanActivity and
 * any other variant BlTypefaceScanActivity. Confirming asks for storage access for a plain scan
 * (observeAppState(0)); the answer shows or hides the screen's tips banner.
 */
package app.scan;

import android.content.DialogInterface;

import com.teltavik.reader.main.mvvm.local.activity.BlBookScanActivity;
import com.teltavik.reader.main.mvvm.local.activity.BlTypefaceScanActivity;

public final class ScanActionListener implements DialogInterface.OnClickListener {
    public final Object activity;
    public final int variant;

    public ScanActionListener(Object activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (variant == 0) {
            ((BlBookScanActivity) activity).observeAppState(0);
        } else {
            ((BlTypefaceScanActivity) activity).observeAppState(0);
        }
    }
}
