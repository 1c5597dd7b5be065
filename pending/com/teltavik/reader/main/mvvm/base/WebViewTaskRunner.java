/*
 * Defers one of many parameterless tasks on a web-view activity so that it runs later, for
 * instance on the UI thread after being posted. Its integer kind acts as an index into the task
 * list: kinds 0 to 4 call the activity's own UI tasks, and kinds 5 and above call tasks on its
 * nested JsInterface class. Each task gets only the captured activity.
 */
package com.teltavik.reader.main.mvvm.base;

public final class WebViewTaskRunner implements Runnable {
    public final int kind;
    public final BlWebViewActivity this$0;

    /**
     * The kind is stored without checking, and run() resolves it, so a value outside 0 to 22 does
     * not fail here.
     */
    public WebViewTaskRunner(BlWebViewActivity blWebViewActivity, int i) {
        this.kind = i;
        this.this$0 = blWebViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds are matched exactly up to 21. Any other value, such as 22, 40 or -1, falls to the
        // default branch and runs runJsTask22, so a wrong index silently runs that task.
        switch (this.kind) {
            case 0:
                BlWebViewActivity.runUiTask0(this.this$0);
                return;
            case 1:
                BlWebViewActivity.runUiTask1(this.this$0);
                return;
            case 2:
                BlWebViewActivity.runUiTask2(this.this$0);
                return;
            case 3:
                BlWebViewActivity.runUiTask3(this.this$0);
                return;
            case 4:
                BlWebViewActivity.runUiTask4(this.this$0);
                return;
            case 5:
                BlWebViewActivity.JsInterface.runJsTask5(this.this$0);
                return;
            case 6:
                BlWebViewActivity.JsInterface.runJsTask6(this.this$0);
                return;
            case 7:
                BlWebViewActivity.JsInterface.runJsTask7(this.this$0);
                return;
            case 8:
                BlWebViewActivity.JsInterface.runJsTask8(this.this$0);
                return;
            case 9:
                BlWebViewActivity.JsInterface.runJsTask9(this.this$0);
                return;
            case 10:
                BlWebViewActivity.JsInterface.runJsTask10(this.this$0);
                return;
            case 11:
                BlWebViewActivity.JsInterface.runJsTask11(this.this$0);
                return;
            case 12:
                BlWebViewActivity.JsInterface.runJsTask12(this.this$0);
                return;
            case 13:
                BlWebViewActivity.JsInterface.runJsTask13(this.this$0);
                return;
            case 14:
                BlWebViewActivity.JsInterface.runJsTask14(this.this$0);
                return;
            case 15:
                BlWebViewActivity.JsInterface.runJsTask15(this.this$0);
                return;
            case 16:
                BlWebViewActivity.JsInterface.runJsTask16(this.this$0);
                return;
            case 17:
                BlWebViewActivity.JsInterface.runJsTask17(this.this$0);
                return;
            case 18:
                BlWebViewActivity.JsInterface.runJsTask18(this.this$0);
                return;
            case 19:
                BlWebViewActivity.JsInterface.runJsTask19(this.this$0);
                return;
            case 20:
                BlWebViewActivity.JsInterface.runJsTask20(this.this$0);
                return;
            case 21:
                BlWebViewActivity.JsInterface.runJsTask21(this.this$0);
                return;
            default:
                BlWebViewActivity.JsInterface.runJsTask22(this.this$0);
                return;
        }
    }
}
