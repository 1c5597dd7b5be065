/*
 * Reads and writes the default SharedPreferences, turns an object's instance fields into a
 * name-to-text map by reflection, builds a mediation AdError, and compares two values null-safely.
 * Each preference call opens the default preferences afresh through prefs.
 */
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import com.google.android.gms.ads.AdError;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/** The app's default-preferences helpers, request-parameter map and small value helpers. */
public final class m_2 {
    private m_2() {}

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean m(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    /**
     * Unlike m and o, the default comes before the key.
     */
    public static int n(Context context, int def, String key) {
        return prefs(context).getInt(key, def);
    }

    public static long o(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    /**
     * An absent key yields null because no default is given.
     */
    public static String p(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * Writes go through apply, so the in-memory value changes at once and a following read sees
     * it, while the disk write happens in the background.
     */
    public static void u(Context context, int value, String key) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void v(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void w(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void x(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The object's fields (its classes' too) as name to text, leaving out nulls. */
    public static Map<String, String> D(Object params) {
        Map<String, String> map = new HashMap<>();
        // Walks from the runtime class up through its superclasses and stops before Object, so
        // subclass fields are seen first.
        for (Class<?> c = params.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // A name already taken keeps the subclass value: if a child field id is 5 and a
                // parent field id is 7, the map gets id to 5.
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || map.containsKey(f.getName())) continue;
                f.setAccessible(true);
                try {
                    Object value = f.get(params);
                    // Null fields are left out, so a missing key means null.
                    if (value != null) map.put(f.getName(), value.toString());
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }

    /** A Mintegral adapter error with the given code and message. */
    public static AdError h(int code, String message) {
        // The third argument is the error's domain.
        return new AdError(code, message, "com.google.ads.mediation.mintegral");
    }

    public static boolean i(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
