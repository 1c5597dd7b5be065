// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.view.View;

public class aj0 {
    public static void a(bj0 self, View v) {}
}
