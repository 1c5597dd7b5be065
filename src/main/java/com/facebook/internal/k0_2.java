/*
 * Passes four calls straight to Facebook's Utility class, with their results unchanged.
 */
package com.facebook.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import java.util.List;
import org.json.JSONArray;

/** Facebook's Utility helpers as the app calls them. */
public final class k0_2 {
    private k0_2() {}

    /**
     * Reports whether the SDK restricts data processing.
     */
    public static boolean v() {
        return Utility.isDataProcessingRestricted();
    }

    public static String l(Context context) {
        return Utility.getAppName(context);
    }

    /**
     * The path comes after parameters here but is passed second to Utility.buildUri.
     */
    public static Uri a(String authority, Bundle parameters, String path) {
        return Utility.buildUri(authority, path, parameters);
    }

    public static List<String> f(JSONArray array) {
        return Utility.convertJSONArrayToList(array);
    }
}
