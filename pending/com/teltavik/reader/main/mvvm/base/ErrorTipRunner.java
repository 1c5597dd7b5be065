/*
 * Defers showing a loading-tip error until the runnable is run, for example when it is posted to a
 * view or handler. It keeps an error result and a tip, then passes both to the static error
 * display of either the activity base class or the fragment base class.
 */
package com.teltavik.reader.main.mvvm.base;

import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;

public final class ErrorTipRunner implements Runnable {
    public final int kind;
    public final BlErrorResult result;
    public final BlLoadingTip tip;

    public ErrorTipRunner(BlErrorResult blErrorResult, BlLoadingTip blLoadingTip, int i) {
        this.kind = i;
        this.result = blErrorResult;
        this.tip = blLoadingTip;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 picks the activity path. Every other value, not only 1, falls through to the
        // fragment path.
        switch (this.kind) {
            case 0:
                BlBaseMVVMActivity.showLoadingTipError(this.result, this.tip);
                return;
            default:
                BlBaseMVVMFragment.showLoadingTipError(this.result, this.tip);
                return;
        }
    }
}
