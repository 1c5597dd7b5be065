// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentLinearLayout {
    public static void a(ComponentLinearLayout self, View v) {}
}
