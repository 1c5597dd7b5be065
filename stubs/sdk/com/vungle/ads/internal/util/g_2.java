// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.util;

import android.graphics.Rect;
import android.view.Window;
import kotlin.jvm.functions.Function1;

public class g_2 {
    public static void a(int command, int requestId, j_2 target, Window window, Rect bounds, Function1<?, ?> callback) {}
}
