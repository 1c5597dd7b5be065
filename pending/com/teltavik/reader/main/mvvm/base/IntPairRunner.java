/*
 * Defers an action that takes two integers. It is shared by a web-view activity's JsInterface task
 * (kind 0) and a ContentLoader step (kind 1). The target is kept as a plain Object and cast in
 * run() according to the kind, and the constructor that is called fixes that kind.
 */
package com.teltavik.reader.main.mvvm.base;

import app.dispatch.ContentLoader;

public final class IntPairRunner implements Runnable {
    public final int $p0;
    public final int $p1;
    public final Object this$0;
    public final int kind;

    public IntPairRunner(BlWebViewActivity blWebViewActivity, int i, int i2) {
        this.kind = 0;
        this.this$0 = blWebViewActivity;
        this.$p0 = i;
        this.$p1 = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BlWebViewActivity blWebViewActivity = (BlWebViewActivity) this.this$0;
                int i = this.$p0;
                int i2 = this.$p1;
                BlWebViewActivity.JsInterface.runJsIntTask(blWebViewActivity, i, i2);
                return;
            default:
                ContentLoader contentLoader = (ContentLoader) this.this$0;
                int i3 = this.$p0;
                // The ContentLoader branch treats matching values as the end. For example, (3, 3)
                // deactivates the loader, while (2, 5) moves it to position 2 and leaves it
                // active.
                if (i3 == this.$p1) {
                    contentLoader.setActive(false);
                    return;
                } else {
                    contentLoader.moveTo(i3);
                    return;
                }
        }
    }

    /**
     * This constructor always sets kind 1, so it is the only way to reach the ContentLoader
     * branch, where this$0 must be a ContentLoader.
     */
    public IntPairRunner(int i, int i2, ContentLoader contentLoader) {
        this.kind = 1;
        this.$p0 = i;
        this.$p1 = i2;
        this.this$0 = contentLoader;
    }
}
