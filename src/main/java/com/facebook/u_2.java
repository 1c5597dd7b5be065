package com.facebook;

import android.content.Context;
import java.util.concurrent.Executor;

/** FacebookSdk's settings as the app reads them. */
public final class u_2 {
    private u_2() {}

    public static Context a() {
        return FacebookSdk.getApplicationContext();
    }

    public static String b() {
        return FacebookSdk.getApplicationId();
    }

    public static Executor c() {
        return FacebookSdk.getExecutor();
    }

    public static String d() {
        return FacebookSdk.getGraphApiVersion();
    }
}
