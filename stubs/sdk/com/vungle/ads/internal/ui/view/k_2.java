// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.ui.view;

import android.view.View;

public class k_2 {
    public static void a(com.vungle.ads.internal.o1_2 self, View view) {}
}
