/*
 * Receives the events that WebClientDelegate, WebChromeDelegate and WebDownloadListener pull from
 * a BlMTWebView; each caller checks that the listener is not null before calling it.
 */
package webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface WebViewListener {
    /**
     * handled is true after an external activity was started for the deeplink, and false when no
     * activity resolves it.
     */
    void onDeeplinkHandled(WebView webView, String url, boolean handled);

    void onDownloadStarted(String url, String contentDisposition, String mimeType);

    void onPageFinished(String url);

    void onPageStarted(String url, Bitmap favicon);

    void onProgressChange(WebView webView, int progress);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError);

    void onReceivedTitle(WebView webView, String title);

    void onScrollChanged(int left, int top, int oldLeft, int oldTop);

    void onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * Consulted only for URLs that are not deeplinks; returning true stops WebView from loading
     * the URL.
     */
    boolean shouldOverrideUrlLoading(WebView webView, String url);
}
