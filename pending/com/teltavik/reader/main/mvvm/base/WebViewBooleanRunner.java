/*
 * Defers a task that takes one boolean to a web-view activity's JsInterface class. Kind 0 runs the
 * first flag task, and any other kind runs the second; each gets the captured activity and flag.
 */
package com.teltavik.reader.main.mvvm.base;

public final class WebViewBooleanRunner implements Runnable {
    public final boolean $flag;
    public final int kind;
    public final BlWebViewActivity this$0;

    public WebViewBooleanRunner(BlWebViewActivity blWebViewActivity, boolean z, int i) {
        this.kind = i;
        this.this$0 = blWebViewActivity;
        this.$flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BlWebViewActivity.JsInterface.runJsFlagTask0(this.this$0, this.$flag);
                return;
            default:
                BlWebViewActivity.JsInterface.runJsFlagTask1(this.this$0, this.$flag);
                return;
        }
    }
}
