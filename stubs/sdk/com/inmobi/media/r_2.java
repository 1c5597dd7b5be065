// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.content.Context;

public class r_2 {
    public static void a(Context context, l_2 config) {}
    public static Object a(long value, b8_2 target) { return null; }
}
