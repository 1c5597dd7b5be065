// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.content.Context;

public class t5_2 {
    public static void a(Context context, t5_2 request) {}
}
