// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.out;

import android.view.ViewGroup;

public class MBSplashHandler {
    /** No splash ad is ever filled, so there is nothing to show. */
    public void show(ViewGroup container, String bidToken) {}
}
