// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentFrameLayout {
    public static void a(ComponentFrameLayout self, View v) {}
}
