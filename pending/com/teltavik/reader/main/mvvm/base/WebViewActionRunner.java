/*
 * Runs one of two parameterless actions on a web-view activity when the runnable is executed. Kind
 * 0 selects the first action, and any other kind selects the second; each action gets the captured
 * activity.
 */
package com.teltavik.reader.main.mvvm.base;

public final class WebViewActionRunner implements Runnable {
    public final int kind;
    public final BlMiWebViewActivity this$0;

    public WebViewActionRunner(BlMiWebViewActivity blMiWebViewActivity, int i) {
        this.kind = i;
        this.this$0 = blMiWebViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BlMiWebViewActivity.runPostedAction0(this.this$0);
                return;
            default:
                BlMiWebViewActivity.runPostedAction1(this.this$0);
                return;
        }
    }
}
