// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal;

import android.content.Context;
import kotlin.Lazy;

public class u2_2 {
    public static void a(u2_2 self) {}
    public static void a(u2_2 self, Context context, String placementId, Lazy<?> lazy) {}
}
