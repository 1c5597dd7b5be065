package com.facebook.appevents.cloudbridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.core.content.ContextCompat;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/** Context checks, colour lookup and the crash-shield debug rethrow the app calls. */
public final class d_2 {
    private d_2() {}

    /** True when the context is missing or belongs to a finishing or destroyed activity. */
    public static boolean n(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) break;
            context = base;
        }
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /** The colour of a colour resource. */
    public static int i(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static void h(Throwable e) {
        CrashShieldHandler.scheduleCrashInDebug(e);
    }

    /** True on a Huawei or Honor device. */
    public static boolean m() {
        String manufacturer = android.os.Build.MANUFACTURER;
        return "HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer);
    }
}
