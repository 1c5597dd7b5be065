// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.app.Activity;
import android.view.View;

public class r2_2 {
    public static void a(r2_2 self) {}
    public static void a(r2_2 self, View view, long delay, boolean flag, n60 extra) {}
    public static void a(r2_2 self, Activity activity, long delay, boolean flag, n60 extra) {}
}
