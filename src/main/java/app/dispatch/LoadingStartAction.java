/*
 * The loading notice a book source posts to the main thread before it queues a search. The search
 * callback (ExceptionLogAction) has no loading hook, so the notice only marks the start of the
 * search in the main thread's queue ahead of its result.
 */
package app.dispatch;

import com.teltavik.reader.main.application.ExceptionLogAction;

public final class LoadingStartAction implements Runnable {
    public final ExceptionLogAction callback;

    public LoadingStartAction(ExceptionLogAction callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
    }
}
