// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal;

import android.view.MotionEvent;
import android.view.View;

public class o1_2 {
    public static boolean a(o1_2 self, View view, MotionEvent event) { return false; }
}
