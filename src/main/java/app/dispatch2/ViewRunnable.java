/*
 * Holds everything needed for a deferred call to r2_2.a: the r2_2 instance, a callback object, a
 * long, a flag and an n60. The call is made when run executes.
 */
package app.dispatch2;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.n60;
import com.inmobi.media.r2_2;

// Calls r2_2's handler with the callback treated as a View (kind 0) or an Activity (otherwise).
public final class ViewRunnable implements Runnable {
    public final int kind;
    public final r2_2 owner;
    /**
     * Typed as KeyEvent.Callback because both View and Activity implement it. run casts it to View
     * for kind 0 and to Activity otherwise, so a mismatched object throws ClassCastException.
     */
    public final KeyEvent.Callback callback;
    public final long delay;
    public final boolean flag;
    public final n60 extra;

    public ViewRunnable(r2_2 owner, KeyEvent.Callback callback, long delay,
            boolean flag, n60 extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.delay = delay;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The two cases call different overloads of r2_2.a, chosen at compile time by the cast
        // type.
        switch (kind) {
            case 0: r2_2.a(owner, (View) callback, delay, flag, extra); break;
            default: r2_2.a(owner, (Activity) callback, delay, flag, extra); break;
        }
    }
}
