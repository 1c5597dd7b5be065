package com.facebook;

import android.content.Context;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/** FacebookSdk's settings as the app reads them. */
public final class u_2 {
    private u_2() {}

    /** Set once, by the first start that asks for the SDK's full initialization. */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /** Whether the app has asked for the SDK's full initialization. */
    public static volatile boolean u;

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
