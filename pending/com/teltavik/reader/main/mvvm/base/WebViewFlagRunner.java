/*
 * Carries a boolean to one of two actions on a web-view activity, to be run later.
 */
package com.teltavik.reader.main.mvvm.base;

public final class WebViewFlagRunner implements Runnable {
    public final boolean $flag;
    public final int kind;
    public final BlMiWebViewActivity this$0;

    /**
     * The order of the constructor's parameters sets the kind. Boolean first gives kind 0, and the
     * activity first gives kind 1 (see the second constructor), so swapping the arguments runs the
     * other action.
     */
    public WebViewFlagRunner(boolean z, BlMiWebViewActivity blMiWebViewActivity) {
        this.kind = 0;
        this.$flag = z;
        this.this$0 = blMiWebViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean zFlag = this.$flag;
                BlMiWebViewActivity blMiWebViewActivity = this.this$0;
                BlMiWebViewActivity.runFlagAction0(blMiWebViewActivity, zFlag);
                return;
            default:
                BlMiWebViewActivity.runFlagAction1(this.this$0, this.$flag);
                return;
        }
    }

    public WebViewFlagRunner(BlMiWebViewActivity blMiWebViewActivity, boolean z) {
        this.kind = 1;
        this.this$0 = blMiWebViewActivity;
        this.$flag = z;
    }
}
