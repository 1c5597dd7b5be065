/*
 * Serves two unrelated roles, chosen by the constructor. As splitter settings, it holds an
 * Adapter, a trimming CharMatcher, an omit-empty flag in cancelled and a piece limit in
 * notificationId, and split collects the pieces. As a result callback for a bitmap load, it puts
 * the loaded bitmap on a notification builder and hands the built notification, with its id, to
 * the media session side.
 */
package app.supplier;

import app.shim.Adapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class BitmapLoadCallback {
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
