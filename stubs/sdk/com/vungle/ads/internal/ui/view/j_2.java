// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.ui.view;

import android.view.MotionEvent;
import android.view.View;

public class j_2 {
    public static boolean a(j_2 self, View view, MotionEvent event) { return false; }
}
