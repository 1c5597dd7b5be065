/*
 * Forwards WebView chrome events for a BlMTWebView to the listener that view currently holds. The
 * listener is read again on every call, so a listener swapped in later is used. Popup windows are
 * refused, and JavaScript alerts are confirmed without showing anything.
 */
package webview;

import android.os.Message;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.teltavik.reader.common.widget.BlMTWebView;

public final class WebChromeDelegate extends WebChromeClient {
    public final BlMTWebView webView;

    public WebChromeDelegate(BlMTWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Returning false means no new window is created for the request.
        return false;
    }

    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
        // Confirming at once lets the page script go on as though the user pressed OK, and
        // returning true stops WebView from showing its own dialog.
        result.confirm();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int that) {
        super.onProgressChanged(view, that);
        WebViewListener webViewListener = this.webView.listener;
        if (webViewListener != null) {
            webViewListener.onProgressChange(view, that);
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        WebViewListener webViewListener = this.webView.listener;
        if (webViewListener != null) {
            webViewListener.onReceivedTitle(view, title);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
        WebViewListener webViewListener = this.webView.listener;
        if (webViewListener != null) {
            webViewListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
        // True is returned only when a listener is set; this claims the request, so under the
        // WebView contract filePathCallback must be answered by whoever handles it.
        return webViewListener != null;
    }
}
