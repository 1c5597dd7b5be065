// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.view.View;

public class ga_2 {
    public static void a(ga_2 self, View v) {}
}
