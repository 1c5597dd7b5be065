// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads.internal.embeddedbrowser;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import kotlin.jvm.functions.Function0;

public class EmbeddedBrowserActivity extends Activity {
    public static boolean a(EmbeddedBrowserActivity self, View view, MotionEvent event) { return false; }
    public static boolean a(EmbeddedBrowserActivity self, View view, int keyCode, KeyEvent event) { return false; }
    public static void a(EmbeddedBrowserActivity self, View view) {}
    public static void a(Function0<?> action, View view) { action.invoke(); }
    public static void a(EmbeddedBrowserActivity self, String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {}
    /** Window insets pass through unchanged. */
    public static <T> T a(View view, T insets) { return insets; }
}
