// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.view.KeyEvent;
import android.view.View;

public class jt {
    public static boolean a(jt self, View view, int keyCode, KeyEvent event) { return false; }
}
