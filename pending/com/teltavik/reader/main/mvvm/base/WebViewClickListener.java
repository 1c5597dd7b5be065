/*
 * Dispatches a click on a view to one of two handlers on a web-view activity. Kind 0 selects the
 * first handler and any other kind the second; each handler gets the activity and the view that
 * was clicked.
 */
package com.teltavik.reader.main.mvvm.base;

import android.view.View;

public final class WebViewClickListener implements View.OnClickListener {
    public final int kind;
    public final BlWebViewActivity this$0;

    public WebViewClickListener(BlWebViewActivity blWebViewActivity, int i) {
        this.kind = i;
        this.this$0 = blWebViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BlWebViewActivity.onViewClick0(this.this$0, view);
                return;
            default:
                BlWebViewActivity.onViewClick1(this.this$0, view);
                return;
        }
    }
}
