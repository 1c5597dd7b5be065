// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.dynamic.utils.image;

import android.view.View;

public class c_2 {
    public static void b(com.mbridge.msdk.config.dynamic.baseview.ComponentImageView view, View v) {}
}
