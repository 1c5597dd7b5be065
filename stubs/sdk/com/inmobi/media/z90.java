// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.graphics.Bitmap;

public class z90 {
    public static void a(qa0 owner, Bitmap bitmap) {}
}
