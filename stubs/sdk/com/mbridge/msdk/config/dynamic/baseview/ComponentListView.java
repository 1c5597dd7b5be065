// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentListView {
    public static void a(ComponentListView self, View v) {}
}
