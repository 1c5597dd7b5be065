/*
 * The chapter loader's side of a chapter fetch (reader.request.ChapterRequest is what the book
 * source gets): the loader being fed, the per-chapter fail counts, how many chapters were skipped,
 * the pending entry to drop at the end, and whether the request was given up. Each loaded chapter
 * moves the loader on to the next position, as a skipped one does, until loaded reaches limit.
 */
package fetch;

import java.util.Hashtable;

import com.teltavik.reader.libraries.model.manager.BookChapterLoader;

public class ChapterRequest extends reader.request.ChapterRequest {
    public final BookChapterLoader loader;
    public final Hashtable<Integer, Integer> failCounts = new Hashtable<>();
    public int attempts;
    public int pendingId;
    public boolean abandoned;

    public ChapterRequest(BookChapterLoader loader, int pendingId) {
        this.loader = loader;
        this.pendingId = pendingId;
    }

    public void onChapterLoaded(int index) {
        if (loader.finished) {
            return;
        }
        int loaded = loader.loaded;
        if (loaded >= loader.limit) {
            if (pendingId != -1) {
                loader.removePending(pendingId);
            }
            loader.finish(attempts);
        } else {
            loader.loaded = loaded + 1;
            loader.load(loader.offset + loaded);
        }
    }
}
