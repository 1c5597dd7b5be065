// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.content.Context;
import android.view.WindowInsets;
import java.util.Map;

public class ie_2 {
    public static void b(WindowInsets insets, Context context) {}
    public static void a(Integer value, Context context) {}
    public static void a(Map<?, ?> map, Context context) {}
}
