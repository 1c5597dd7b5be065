// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.openadsdk.uzo;

import android.util.Log;

public final class hxw {
    private hxw() {}
    /** Reports an exception from the SDK's own code; here it only goes to the log. */
    public static void ez(Throwable t, String a, String b, String c, int where, String d) { Log.w("Pangle", "error at " + where, t); }
}
