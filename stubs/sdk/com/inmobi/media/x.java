// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.content.Context;

public class x {
    public static Object a(Context context, s_2 backend) { return null; }
    public static Object b(Context context, s_2 backend) { return null; }
    public static void b(am_2 self, Context context) {}
}
