/*
 * Defers a task that takes one string to a web-view activity. Kind 0 runs the activity's own
 * string task, kinds 1 to 7 run the matching JsInterface string tasks, and any other kind runs
 * JsInterface task 8; each task gets the captured activity and text.
 */
package com.teltavik.reader.main.mvvm.base;

public final class WebViewStringRunner implements Runnable {
    public final int kind;
    public final String $text;
    public final BlWebViewActivity this$0;

    /**
     * Both constructors set the same three fields and differ only in the order of their
     * parameters, so which one is used has no effect on behaviour. The kind must always be passed
     * in explicitly.
     */
    public WebViewStringRunner(BlWebViewActivity blWebViewActivity, String str, int i) {
        this.kind = i;
        this.this$0 = blWebViewActivity;
        this.$text = str;
    }

    public WebViewStringRunner(String str, BlWebViewActivity blWebViewActivity, int i) {
        this.kind = i;
        this.$text = str;
        this.this$0 = blWebViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds are matched exactly from 0 to 7. Every other value, including negative ones, ends
        // in runJsStringTask8, so an index that is too large runs that task rather than failing.
        switch (this.kind) {
            case 0:
                BlWebViewActivity.runUiStringTask0(this.this$0, this.$text);
                return;
            case 1:
                String str = this.$text;
                BlWebViewActivity activity = this.this$0;
                BlWebViewActivity.JsInterface.runJsStringTask1(activity, str);
                return;
            case 2:
                BlWebViewActivity.JsInterface.runJsStringTask2(this.this$0, this.$text);
                return;
            case 3:
                BlWebViewActivity.JsInterface.runJsStringTask3(this.this$0, this.$text);
                return;
            case 4:
                BlWebViewActivity.JsInterface.runJsStringTask4(this.this$0, this.$text);
                return;
            case 5:
                BlWebViewActivity.JsInterface.runJsStringTask5(this.this$0, this.$text);
                return;
            case 6:
                BlWebViewActivity.JsInterface.runJsStringTask6(this.this$0, this.$text);
                return;
            case 7:
                BlWebViewActivity.JsInterface.runJsStringTask7(this.this$0, this.$text);
                return;
            default:
                String str2 = this.$text;
                BlWebViewActivity activity2 = this.this$0;
                BlWebViewActivity.JsInterface.runJsStringTask8(activity2, str2);
                return;
        }
    }
}
