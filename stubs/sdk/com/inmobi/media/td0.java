// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.content.Context;
import android.content.Intent;

public class td0 {
    public static void a(Intent intent, Context context) {}
}
