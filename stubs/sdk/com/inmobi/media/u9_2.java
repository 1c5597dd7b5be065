// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.view.View;

public class u9_2 {
    public static void a(u9_2 self, View v) {}
}
