// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.util.Log;

public class bm_2 {
    public void a(String tag, String message) { Log.i(tag == null ? "InMobi" : tag, message); }
    public void c(String tag, String message) { Log.e(tag == null ? "InMobi" : tag, message); }
}
