/*
 * Reports, through ViewCompat, whether a view has nested scrolling enabled.
 */
package androidx.core.view;

import android.view.View;

/** View nested-scrolling checks. */
public final class u0_2 {
    private u0_2() {}

    public static boolean p(View view) {
        return ViewCompat.isNestedScrollingEnabled(view);
    }
}
