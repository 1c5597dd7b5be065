// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.media;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;

public class h60 {
    /** Web view JS dialogs: OK confirms, the others cancel. */
    public static void a(JsResult result, DialogInterface dialog, int which) { result.confirm(); }
    public static void b(JsResult result, DialogInterface dialog, int which) { result.cancel(); }
    public static void c(JsResult result, DialogInterface dialog, int which) { result.cancel(); }
    /** Geolocation prompt: a grants, b refuses; neither is remembered. */
    public static void a(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) { callback.invoke(origin, true, false); }
    public static void b(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) { callback.invoke(origin, false, false); }
}
