// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.wei;

public class WeiCpt {
    public static void j(WeiCpt self, com.mbridge.msdk.config.component.wei.model.a_2 model, com.mbridge.msdk.config.dynamic.baseview.webview.ComponentWebView webView, com.mbridge.msdk.config.component.base.b_2 base) {}
}
