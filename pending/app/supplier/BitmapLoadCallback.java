/*
 * Serves two unrelated roles, chosen by the constructor. As splitter settings, it holds an
 * Adapter, a trimming CharMatcher, an omit-empty flag in cancelled and a piece limit in
 * notificationId, and split collects the pieces. As a result callback for a bitmap load, it puts
 * the loaded bitmap on a notification builder and hands the built notification, with its id, to
 * the media session side.
 */
package app.supplier;

import android.app.Notification;
import android.graphics.Bitmap;

import androidx.media3.session.c0_2;
import androidx.media3.session.c2_2;
import androidx.media3.session.f2;
import androidx.media3.session.l2_2;

import app.shim.Adapter;
import app.tasks.MultiTaskHolder;

import concurrent.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import media.AtomicFileLog;

import notification.AdEventTracker;

public final class BitmapLoadCallback implements ResultCallback {
    public final Object sessionHolder;
    public final Object notificationBuilder;
    public final int notificationId;
    public boolean cancelled;

    /**
     * Splitter settings, read directly by SplitterIterator.
     */
    public BitmapLoadCallback(Adapter sessionHolder, boolean cancelled, CharMatcher notificationBuilder, int notificationId) {
        this.sessionHolder = sessionHolder;
        this.cancelled = cancelled;
        this.notificationBuilder = notificationBuilder;
        this.notificationId = notificationId;
    }

    /**
     * Bitmap-callback form; cancelled starts false.
     */
    public BitmapLoadCallback(int notificationId, AdEventTracker notificationBuilder, c0_2 sessionHolder) {
        this.notificationId = notificationId;
        this.notificationBuilder = notificationBuilder;
        this.sessionHolder = sessionHolder;
    }

    @Override
    public final void onSuccess(Object o) {
        Bitmap result = (Bitmap) o;
        AdEventTracker notificationBuilder = (AdEventTracker) this.notificationBuilder;

        // Once cancelled is set, both success and failure are ignored.
        if (!cancelled) {
            notificationBuilder.setLargeIcon(result);

            c0_2 sessionHolder = (c0_2) this.sessionHolder;
            int notificationId = this.notificationId;
            Notification notification = notificationBuilder.build();
            // The built notification and its id travel together in a MultiTaskHolder.
            MultiTaskHolder instance = new MultiTaskHolder(notification, notificationId);
            f2 service = (f2) sessionHolder.b;
            // The task is run through service.e's execute.
            service.e.execute(new c2_2(service, sessionHolder.c, (l2_2) sessionHolder.d, instance, 0));

        }
    }

    @Override
    public final void onFailure(Throwable t) {
        if (!cancelled) {
            AtomicFileLog.logMessage("NotificationProvider", "Failed to load bitmap: " + t.getMessage());
        }
    }

    public List split(CharSequence sequence) {
        Iterator iterator;

        // getClass rejects null input with NullPointerException before splitting.
        sequence.getClass();
        iterator = ((Adapter) this.sessionHolder).matchIterator(this, sequence);

        ArrayList arrayList = new ArrayList();
        while (iterator.hasNext()) {
            arrayList.add((String) iterator.next());
        }
        // Returns a read-only copy, so callers cannot change the pieces; empty input can still
        // yield pieces, depending on the settings.
        return Collections.unmodifiableList(arrayList);
    }
}
