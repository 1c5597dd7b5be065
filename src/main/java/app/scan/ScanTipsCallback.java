/*
 * Permission-result listener for the book and typeface scan screens: mode 0 serves
 * BlBookScanActivity and any other mode serves BlTypefaceScanActivity. show() inflates a tips
 * banner into the window on first use, wires its close and authorize clicks, and emits a scan
 * action with false. hide() closes the banner by simulating a click on its close button and emits
 * the scan action with true. A scanType of 2 selects the depth scan action, and every other value
 * the plain file scan. The banner binding is stored on the activity, so it is built once per
 * activity and then reused.
 */
package app.scan;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import app.permission.PermissionResultListener;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.common.CommonProvider;
import com.teltavik.reader.databinding.BlScanningBookTipsTopBinding;
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity;
import com.teltavik.reader.main.mvvm.local.activity.BlBookScanActivity;
import com.teltavik.reader.main.mvvm.local.activity.BlTypefaceScanActivity;

public final class ScanTipsCallback implements PermissionResultListener {
    public final int mode;
    public final BlBaseMVVMActivity activity;
    public final int scanType;

    /**
     * The activity must match the mode: mode 0 needs a BlBookScanActivity and other modes a
     * BlTypefaceScanActivity, or the casts in show and hide throw.
     */
    public ScanTipsCallback(BlBaseMVVMActivity activity, int scanType, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.scanType = scanType;
    }

    @Override // app.permission.PermissionResultListener
    public final void show() {
        switch (this.mode) {
            case 0:
                BlBookScanActivity blBookScanActivity = (BlBookScanActivity) this.activity;
                // The banner is inflated only on the first show; later calls go straight to the
                // scan action, so click listeners are attached once.
                if (blBookScanActivity.getTipsBinding() == null) {
                    blBookScanActivity.setTipsBinding(BlScanningBookTipsTopBinding.bind(View.inflate(blBookScanActivity, R.layout.bl_scanning_book_tips_top, null)));
                    Window window = blBookScanActivity.getWindow();
                    // The banner spans the full width (-1 is MATCH_PARENT) with wrapped height (-2
                    // is WRAP_CONTENT), pinned to bottom centre with a 60 dp bottom margin
                    // converted to pixels.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    layoutParams.bottomMargin = CommonProvider.getDisplayMetricsManager().dpToPx(60.0f);
                    BlScanningBookTipsTopBinding blScanningBookTipsTopBinding = blBookScanActivity.getTipsBinding();
                    // addContentView places the banner over the existing content rather than
                    // replacing it.
                    window.addContentView(blScanningBookTipsTopBinding != null ? blScanningBookTipsTopBinding.rootView : null, layoutParams);
                    BlScanningBookTipsTopBinding blScanningBookTipsTopBinding2 = blBookScanActivity.getTipsBinding();
                    if (blScanningBookTipsTopBinding2 != null) {
                        blScanningBookTipsTopBinding2.closeLayout.setOnClickListener(new ScanTipsClickListener(blBookScanActivity, 0));
                    }
                    BlScanningBookTipsTopBinding blScanningBookTipsTopBinding3 = blBookScanActivity.getTipsBinding();
                    if (blScanningBookTipsTopBinding3 != null) {
                        blScanningBookTipsTopBinding3.authorizeText.setOnClickListener(new ScanTipsClickListener(blBookScanActivity, 1));
                    }
                }
                // Example: scanType 2 emits the depth scan action, while 0, 1 or any other value
                // emits the plain file scan. The argument false is what separates this path from
                // hide, which passes true.
                if (this.scanType == 2) {
                    blBookScanActivity.getMViewModel().emitFileDepthScanAction(false);
                } else {
                    blBookScanActivity.getMViewModel().emitFileScanAction(false);
                }
                return;
            default:
                BlTypefaceScanActivity blTypefaceScanActivity = (BlTypefaceScanActivity) this.activity;
                // Same one-time setup for the typeface screen, but the clicks go to
                // TypefaceTipsClickListener.
                if (blTypefaceScanActivity.getTipsBinding() == null) {
                    blTypefaceScanActivity.setTipsBinding(BlScanningBookTipsTopBinding.bind(View.inflate(blTypefaceScanActivity, R.layout.bl_scanning_book_tips_top, null)));
                    Window window2 = blTypefaceScanActivity.getWindow();
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    layoutParams2.bottomMargin = CommonProvider.getDisplayMetricsManager().dpToPx(60.0f);
                    BlScanningBookTipsTopBinding blScanningBookTipsTopBinding4 = blTypefaceScanActivity.getTipsBinding();
                    window2.addContentView(blScanningBookTipsTopBinding4 != null ? blScanningBookTipsTopBinding4.rootView : null, layoutParams2);
                    BlScanningBookTipsTopBinding blScanningBookTipsTopBinding5 = blTypefaceScanActivity.getTipsBinding();
                    if (blScanningBookTipsTopBinding5 != null) {
                        blScanningBookTipsTopBinding5.closeLayout.setOnClickListener(new TypefaceTipsClickListener(blTypefaceScanActivity, 0));
                    }
                    BlScanningBookTipsTopBinding blScanningBookTipsTopBinding6 = blTypefaceScanActivity.getTipsBinding();
                    if (blScanningBookTipsTopBinding6 != null) {
                        blScanningBookTipsTopBinding6.authorizeText.setOnClickListener(new TypefaceTipsClickListener(blTypefaceScanActivity, 1));
                    }
                }
                // Mirrors the book screen's choice between depth and plain scan.
                if (this.scanType == 2) {
                    blTypefaceScanActivity.getMViewModel().emitFileDepthScanAction(false);
                } else {
                    blTypefaceScanActivity.getMViewModel().emitFileScanAction(false);
                }
                return;
        }
    }

    @Override // app.permission.PermissionResultListener
    public final void hide() {
        switch (this.mode) {
            case 0:
                BlBookScanActivity blBookScanActivity = (BlBookScanActivity) this.activity;
                BlScanningBookTipsTopBinding blScanningBookTipsTopBinding = blBookScanActivity.getTipsBinding();
                // Hiding reuses the close button's mode 0 listener through performClick, which
                // sets the banner's root to GONE. If show never ran, only the scan action is
                // emitted.
                if (blScanningBookTipsTopBinding != null) {
                    View closeLayout = blScanningBookTipsTopBinding.closeLayout;
                    if (closeLayout != null) {
                        closeLayout.performClick();
                    }
                }
                if (this.scanType == 2) {
                    // Same scanType rule as show, but with true.
                    blBookScanActivity.getMViewModel().emitFileDepthScanAction(true);
                } else {
                    blBookScanActivity.getMViewModel().emitFileScanAction(true);
                }
                return;
            default:
                BlTypefaceScanActivity blTypefaceScanActivity = (BlTypefaceScanActivity) this.activity;
                BlScanningBookTipsTopBinding blScanningBookTipsTopBinding2 = blTypefaceScanActivity.getTipsBinding();
                // Same as above, with TypefaceTipsClickListener hiding the banner.
                if (blScanningBookTipsTopBinding2 != null) {
                    View closeLayout2 = blScanningBookTipsTopBinding2.closeLayout;
                    if (closeLayout2 != null) {
                        closeLayout2.performClick();
                    }
                }
                if (this.scanType == 2) {
                    blTypefaceScanActivity.getMViewModel().emitFileDepthScanAction(true);
                } else {
                    blTypefaceScanActivity.getMViewModel().emitFileScanAction(true);
                }
                return;
        }
    }
}
