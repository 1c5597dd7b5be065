/*
 * Defers a call on a pf0 instance until run executes, choosing among three static pf0 methods by
 * the fixed kind.
 */
package app.dispatch2;

import com.inmobi.media.pf0;

// Runs one of pf0's tasks, selected by kind.
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final pf0 pfHandler;

    public TaskRunnable(pf0 pfHandler, int kind) {
        this.kind = kind;
        this.pfHandler = pfHandler;
    }

    @Override
    public void run() {
        // Kind 0 runs c and kind 1 runs b; any other value runs a.
        switch (kind) {
            case 0: pf0.c(pfHandler); break;
            case 1: pf0.b(pfHandler); break;
            default: pf0.a(pfHandler); break;
        }
    }
}
