// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.ui;

import android.net.Uri;
import android.webkit.WebView;

public class x {
    public static void a(x self, WebView webView) {}
    public static void b(x self, WebView webView) {}
    public static void c(x self, WebView webView) {}
    public static void a(boolean flag, x self) {}
    public static void a(com.vungle.ads.internal.ui.view.n_2 view, String placementId, x listener, WebView webView, Uri uri) {}
    public static void a(com.vungle.ads.internal.ui.view.n_2 view, String placementId) {}
}
