/*
 * Defers a task that takes two strings to a web-view activity's JsInterface class. The kind chosen
 * at construction selects one of three tasks, and each receives the captured activity and both
 * strings in the order they were stored.
 */
package com.teltavik.reader.main.mvvm.base;

public final class WebViewStringPairRunner implements Runnable {
    public final String $p0;
    public final String $p1;
    public final int kind;
    public final BlWebViewActivity this$0;

    /**
     * The kind is not checked here. Values 0 and 1 select the first two tasks, and every other
     * value selects the third.
     */
    public WebViewStringPairRunner(BlWebViewActivity blWebViewActivity, String str, String str2, int i) {
        this.kind = i;
        this.this$0 = blWebViewActivity;
        this.$p0 = str;
        this.$p1 = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // $p0 is always passed as the first string argument and $p1 as the second, so callers must
        // build the runner with the strings in the order the target task expects.
        switch (this.kind) {
            case 0:
                String str = this.$p0;
                String str2 = this.$p1;
                BlWebViewActivity blWebViewActivity = this.this$0;
                BlWebViewActivity.JsInterface.runJsStringPairTask0(blWebViewActivity, str, str2);
                return;
            case 1:
                String str3 = this.$p0;
                String str4 = this.$p1;
                BlWebViewActivity blWebViewActivity2 = this.this$0;
                BlWebViewActivity.JsInterface.runJsStringPairTask1(blWebViewActivity2, str3, str4);
                return;
            default:
                String str5 = this.$p0;
                String str6 = this.$p1;
                BlWebViewActivity blWebViewActivity3 = this.this$0;
                BlWebViewActivity.JsInterface.runJsStringPairTask2(blWebViewActivity3, str5, str6);
                return;
        }
    }
}
