// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.dynamic.baseview;

import android.view.View;

public class ComponentTextView {
    public static void a(ComponentTextView self, View v) {}
}
