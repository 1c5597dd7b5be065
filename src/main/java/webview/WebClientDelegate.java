/*
 * Forwards page lifecycle, error and SSL events for a BlMTWebView to its current listener, and
 * decides which navigations WebView may load. URLs that BlMTWebView.isDeeplink accepts are never
 * loaded in the page. When handleDeeplinks is set, they are offered to another app through an
 * ACTION_VIEW intent. Other URLs are left to the listener's shouldOverrideUrlLoading. The
 * urlOverridden flag makes onPageStarted run the same check once, for a first page that WebView
 * started without calling shouldOverrideUrlLoading.
 */
package webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltavik.reader.common.widget.BlMTWebView;

public final class WebClientDelegate extends WebViewClient {
    /**
     * Set on the first shouldOverrideUrlLoading call and never cleared in this class.
     */
    public boolean urlOverridden = false;
    public final BlMTWebView webView;

    public WebClientDelegate(BlMTWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        WebViewListener webViewListener = this.webView.listener;
        if (webViewListener != null) {
            // The listener hears about the finished page before the base class does, unlike the
            // other callbacks here.
            webViewListener.onPageFinished(url);
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!this.urlOverridden) {
            // Runs deeplink handling for a page that WebView started without asking first, such as
            // one given to loadUrl. The return value is ignored, so the page keeps loading even
            // when it is a deeplink.
            shouldOverrideUrlLoading(view, url);
        }
        WebViewListener webViewListener = this.webView.listener;
        if (webViewListener != null) {
            webViewListener.onPageStarted(url, favicon);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WebViewListener webViewListener = this.webView.listener;
        if (webViewListener != null) {
            webViewListener.onReceivedError(errorCode, description, failingUrl);
        }
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        WebViewListener webViewListener = this.webView.listener;
        if (webViewListener != null) {
            // The base class is not called, so what happens to sslErrorHandler is left entirely to
            // the listener.
            webViewListener.onReceivedSslError(webView, sslErrorHandler, sslError);
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    // Blocks the autotrack script by answering it with an empty response.
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        // Both substrings must appear; a URL that has only one of them goes to the base class.
        if (!uri.contains("volccdn.com") || !uri.contains("collect-autotrack-rangers.js")) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
        return new WebResourceResponse("text/plain", "UTF-8", null);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean handled;
        this.urlOverridden = true;
        if (this.webView.handleDeeplinks) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(268435456);
            if (BlMTWebView.isDeeplink(url)) {
                Context context = this.webView.getContext();
                // Stays false if the package manager lookup throws NullPointerException, so that
                // case is treated as no app being able to open the link.
                boolean resolvable = false;
                try {
                    if (!context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                        resolvable = true;
                    }
                } catch (NullPointerException ignored) {
                }
                if (resolvable) {
                    try {
                        this.webView.getContext().startActivity(intent);
                        WebViewListener webViewListener = this.webView.listener;
                        if (webViewListener != null) {
                            webViewListener.onDeeplinkHandled(webView, url, true);
                        }
                    } catch (Exception ignored) {
                    }
                    // Counts as handled even if startActivity threw, and in that case the listener
                    // is not told.
                    handled = true;
                } else {
                    WebViewListener webViewListener = this.webView.listener;
                    if (webViewListener != null) {
                        webViewListener.onDeeplinkHandled(webView, url, false);
                        handled = false;
                    } else {
                        handled = true;
                    }
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }
        if (handled) {
            return true;
        }
        // Every deeplink ends with true, whichever branch ran above. For example, a deeplink that
        // no app resolves, with a listener present, reports false to onDeeplinkHandled yet is
        // still not loaded. Only URLs that are not deeplinks reach the listener here.
        if (!BlMTWebView.isDeeplink(url)) {
            WebViewListener webViewListener = this.webView.listener;
            if (webViewListener != null) {
                return webViewListener.shouldOverrideUrlLoading(webView, url);
            }
            return false;
        }
        return true;
    }
}
