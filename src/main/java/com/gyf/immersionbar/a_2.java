package com.gyf.immersionbar;

import android.app.Activity;
import android.content.Context;

/** An activity's bar sizes (status bar height in {@code a}), read through ImmersionBar's BarConfig. */
public final class a_2 {
    public final int a;

    public a_2(Activity activity) {
        a = new BarConfig(activity).getStatusBarHeight();
    }

    /** The system dimension with the given name, in px. */
    public static int a(Context context, String name) {
        return BarConfig.getInternalDimensionSize(context, name);
    }
}
