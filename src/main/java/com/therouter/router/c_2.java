package com.therouter.router;

import com.therouter.router.interceptor.NavigationCallback;

/** Sets the callback TheRouter uses for every navigation that brings none. */
public final class c_2 {
    private c_2() {}

    public static void a(NavigationCallback callback) {
        NavigatorKt.defaultNavigationCallback(callback);
    }
}
