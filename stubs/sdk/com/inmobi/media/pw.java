// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.view.View;

public class pw {
    public static void a(pw self, View v) {}
    public static void b(pw self, View v) {}
}
