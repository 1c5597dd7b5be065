// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    public static boolean a(AndroidWebViewContainer self, View view, MotionEvent event) { return false; }
}
