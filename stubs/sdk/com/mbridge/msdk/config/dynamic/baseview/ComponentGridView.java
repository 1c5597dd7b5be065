// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentGridView {
    public static void a(ComponentGridView self, View v) {}
}
