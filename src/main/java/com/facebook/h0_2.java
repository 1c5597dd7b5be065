package com.facebook;

/** Facebook SDK user settings as the app reads them. */
public final class h0_2 {
    private h0_2() {}

    public static boolean c() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }
}
