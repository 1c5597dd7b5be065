package androidx.fragment.app;

import android.os.Bundle;
import android.util.Log;
import java.util.Iterator;

/** Small shared helpers the app calls: string building, a one-entry bundle, a warning log. */
public final class w {
    private w() {}

    /** Appends a, s1, b and s2 to the builder. */
    public static StringBuilder A(StringBuilder builder, Object a, String s1, Object b, String s2) {
        return builder.append(a).append(s1).append(b).append(s2);
    }

    /** Appends a, s1, b and s2 to the builder. */
    public static StringBuilder t(Object a, String s1, Object b, String s2, StringBuilder builder) {
        return builder.append(a).append(s1).append(b).append(s2);
    }

    public static Bundle b(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static int w(String prefix, String message, String tag) {
        return Log.w(tag, prefix + message);
    }

    /** An element of the listener set cannot be the listener type the caller needs. */
    public static ClassCastException f(Iterator<?> iterator) {
        Object element = iterator.next();
        return new ClassCastException(element.getClass().getName());
    }
}
