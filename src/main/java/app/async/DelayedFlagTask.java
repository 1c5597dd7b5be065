/*
 * Runnable that sets a ContentLoader's loading flag; DramaSource.loadChapter posts it to the main
 * thread before the chapter load starts in the background.
 */
package app.async;

import app.dispatch.ContentLoader;

public final class DelayedFlagTask implements Runnable {
    public final int mode;
    public final ContentLoader loader;

    public DelayedFlagTask(ContentLoader loader, int mode) {
        this.mode = mode;
        this.loader = loader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All modes, including unknown ones, make the same call.
        switch (this.mode) {
            case 0:
                this.loader.setLoading(true);
                return;
            case 1:
                this.loader.setLoading(true);
                return;
            default:
                this.loader.setLoading(true);
                return;
        }
    }
}
