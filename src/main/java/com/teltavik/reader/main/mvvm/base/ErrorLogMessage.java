/*
 * Posted to the main thread as a local txt book is cut into blocks (f_2 kind 26): block progress
 * of total is cut, and the parse goes on, so the callback's loading flag stays raised.
 */
package com.teltavik.reader.main.mvvm.base;

import app.dispatch.ContentLoader;

public final class ErrorLogMessage implements Runnable {
    public final int progress;
    public final int total;
    public final ContentLoader callback;

    public ErrorLogMessage(int progress, int total, ContentLoader callback) {
        this.progress = progress;
        this.total = total;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.setLoading(true);
    }
}
