/*
 * Holds shared prebuilt indexed instances and small static guards for equality and argument
 * checks. The guards throw at once on bad input instead of returning a status.
 */
package util;

import androidx.compose.animation.t0;

import com.google.android.gms.common.api.internal.y_2;

import functions.IndexedCallback;
import functions.IndexedHandler;
import functions.IndexedOperation;
import tasks.IndexedTask;

public abstract class Factories {
    /**
     * Each constant is created once, at class load, with the index shown, and all users share it.
     */
    public static final IndexedCallback CALLBACK_VARIANT_10 = new IndexedCallback(10);
    public static final y_2 API_VARIANT_5 = new y_2(5);
    public static final IndexedCallback CALLBACK_VARIANT_9 = new IndexedCallback(9);
    public static final IndexedHandler HANDLER_VARIANT_9 = new IndexedHandler(9);
    public static final IndexedHandler HANDLER_VARIANT_10 = new IndexedHandler(10);
    public static final IndexedOperation OPERATION_VARIANT_11 = new IndexedOperation(11);
    public static final IndexedOperation OPERATION_VARIANT_10 = new IndexedOperation(10);
    public static final IndexedTask TASK_VARIANT_4 = new IndexedTask(4);
    public static final t0 ANIMATION_VARIANT_12 = new t0(12);
    public static final IndexedCallback CALLBACK_VARIANT_11 = new IndexedCallback(11);

    /**
     * Null-safe equality: equal(null, null) is true, equal(null, x) is false for non-null x, and
     * otherwise a.equals(b) decides.
     */
    public static boolean equal(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Zero is invalid. For example, checkPositive(0, "count") throws with the message "count > 0
     * required but it was 0".
     */
    public static void checkPositive(int parameter, String name) {
        if (parameter <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + parameter);
        }
    }

    /**
     * Applies the same rule to long values, so counts beyond int range are checked without
     * narrowing.
     */
    public static void checkPositive(long parameter, String name) {
        if (parameter <= 0L) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + parameter);
        }
    }
}
