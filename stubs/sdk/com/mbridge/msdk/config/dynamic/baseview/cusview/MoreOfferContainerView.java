// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

import android.view.View;

public class MoreOfferContainerView {
    public static void b(MoreOfferContainerView self) {}
    public static void c(MoreOfferContainerView self, View v) {}
}
