package com.therouter.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.therouter.router.interceptor.NavigationCallback;

/** A TheRouter navigator to a path, with its extras bundle in {@code c}. */
public class b_2 extends Navigator {
    public final Bundle c;

    public b_2(String url) {
        super(url);
        c = getExtras();
    }

    public b_2 h(int value, String key) {
        withInt(key, value);
        return this;
    }

    public Intent c(Context context) {
        return createIntent(context);
    }

    public void f(Context context, Fragment fragment, int requestCode, NavigationCallback callback) {
        navigation(context, fragment, requestCode, callback);
    }

    public String d() {
        return getSimpleUrl();
    }

    /** Navigates; bits of mask say which arguments take their defaults (none). */
    public static void g(b_2 navigator, Context context, int mask) {
        navigator.navigation((mask & 1) != 0 ? null : context, null);
    }
}
