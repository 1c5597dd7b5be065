package com.facebook.appevents;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import dagger.internal.Preconditions;
import java.util.Locale;

/** Host-state checks and small value helpers the app calls. */
public final class j_2 {
    private j_2() {}

    /** True when the activity is missing, finishing or destroyed. */
    public static boolean m(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when the fragment is missing, not added, or its activity is gone. */
    public static boolean n(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || m(fragment.getActivity());
    }

    /** The value a provider hands out, which must not be null. */
    public static <T> T c(T value) {
        return Preconditions.checkNotNullFromProvides(value);
    }

    public static String x(String text) {
        return text == null ? null : text.toUpperCase(Locale.US);
    }
}
