/*
 * Runnable that reports a load in progress to a BookReceiveCallback; DramaSource.readSource posts
 * it to the main thread ahead of the background read.
 */
package app.async;

import reader.callback.BookReceiveCallback;

public final class LoadingTask implements Runnable {
    public final int mode;
    public final BookReceiveCallback callback;

    public LoadingTask(BookReceiveCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every mode, unknown ones included, calls onLoading(true) alike.
        switch (this.mode) {
            case 0:
                this.callback.onLoading(true);
                return;
            case 1:
                this.callback.onLoading(true);
                return;
            default:
                this.callback.onLoading(true);
                return;
        }
    }
}
