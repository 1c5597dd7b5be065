// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.widget.RelativeLayout;

public class l6_2 {
    public static void a(l6_2 self) {}
    public static void a(l6_2 self, RelativeLayout layout) {}
}
