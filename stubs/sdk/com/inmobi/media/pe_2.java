// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class pe_2 {
    public static boolean a(pe_2 self, View view, MotionEvent event) { return false; }
    public static boolean b(pe_2 self, View view, MotionEvent event) { return false; }
    public static boolean c(pe_2 self, View view, MotionEvent event) { return false; }
    public static boolean d(pe_2 self, View view, MotionEvent event) { return false; }
}
