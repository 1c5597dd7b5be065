/*
 * Routes the start of a WebView download to one of two owners, chosen by kind. One is a
 * BlMTWebView, whose listener gets a reduced set of arguments; the other is an
 * EmbeddedBrowserActivity, which gets all of them.
 */
package webview;

import android.view.KeyEvent;
import android.webkit.DownloadListener;

import com.teltavik.reader.common.widget.BlMTWebView;
import com.vungle.ads.internal.embeddedbrowser.EmbeddedBrowserActivity;

public final class WebDownloadListener implements DownloadListener {
    // Selects which kind of callback owner handles the download.
    public final int kind;
    public final KeyEvent.Callback callback;

    public WebDownloadListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Object target = this.callback;
        // The callback is cast according to kind, so kind 0 must come with a BlMTWebView and any
        // other value with an EmbeddedBrowserActivity, or a ClassCastException follows.
        switch (this.kind) {
            case 0:
                WebViewListener webViewListener = ((BlMTWebView) target).listener;
                if (webViewListener != null) {
                    // userAgent and contentLength are dropped on this path, and with no listener
                    // set the download start is ignored.
                    webViewListener.onDownloadStarted(url, contentDisposition, mimeType);
                    return;
                }
                return;
            default:
                EmbeddedBrowserActivity.a((EmbeddedBrowserActivity) target, url, userAgent, contentDisposition, mimeType, contentLength);
                return;
        }
    }
}
