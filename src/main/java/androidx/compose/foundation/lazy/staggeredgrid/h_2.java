/*
 * The app's string-joining helpers (built messages and labels), kept in this package under this name.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

import java.util.Arrays;
import java.util.Locale;

public final class h_2 {
    private h_2() {
    }

    /** a + c + b + d: a value between a prefix and a suffix. */
    public static String h(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends the value and then the suffix to the builder and returns its text. */
    public static String i(Object value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String j(long value, String label) {
        return label + value;
    }

    public static String g(Object first, Object second, String label, String separator) {
        return label + first + separator + second;
    }

    public static String l(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    public static String m(String a, String b) {
        return a + b;
    }

    public static String n(String a, String b, String c) {
        return a + b + c;
    }

    /** String.format of the first count arguments. */
    public static String r(Object[] args, int count, Locale locale, String format, String label) {
        return String.format(locale, format, Arrays.copyOf(args, count));
    }

    /** A builder holding a + c + d + b + e, for the caller to go on appending. */
    public static StringBuilder t(String a, Object b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(c);
        sb.append(d);
        sb.append(b);
        sb.append(e);
        return sb;
    }

    public static String y(String label, Object value) {
        return label + value;
    }
}
