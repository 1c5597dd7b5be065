/*
 * A Runnable that holds an x instance and a WebView and, when run, passes both to one of three
 * static methods of x, chosen by kind.
 */
package ads.webview.tasks;

import android.webkit.WebView;

import com.vungle.ads.internal.ui.x;

public final class WebViewTask implements Runnable {
    public final int kind;
    public final x owner;
    public final WebView webView;

    public WebViewTask(x host, WebView view, int clickKind) {
        this.kind = clickKind;
        this.owner = host;
        this.webView = view;
    }

    @Override
    public final void run() {
        // Kind 0 calls b, kind 1 calls c, and any other value falls through to a.
        switch (this.kind) {
            case 0:
                x.b(this.owner, this.webView);
                break;
            case 1:
                x.c(this.owner, this.webView);
                break;
            default:
                x.a(this.owner, this.webView);
                break;
        }
    }
}
