// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.view.View;

public class nn0 {
    public static void a(View view, mn0 ad) {}
}
