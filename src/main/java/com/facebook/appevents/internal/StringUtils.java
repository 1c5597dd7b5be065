package com.facebook.appevents.internal;

/** The app's text checks under this name; the same helpers as {@link d_2}. */
public final class StringUtils {
    private StringUtils() {}

    public static boolean isEmpty(CharSequence s) {
        return d_2.D(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return d_2.D(s);
    }

    public static String stripLineFeed(String s) {
        return d_2.stripLineFeed(s);
    }
}
