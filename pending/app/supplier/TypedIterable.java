/*
 * Iterable whose behaviour is chosen by kind, fixed by the constructor used. Kind 0 splits text
 * with the splitter settings. Kind 1 iterates the most recent values of an event source, starting
 * from a given value. Kind 2 combines the iterators of two lists. Each call to iterator starts a
 * new pass, and for kind 1 that means a new subscription.
 */
package app.supplier;

import app.shim.Adapter;

import blocking.MostRecentIterator;
import blocking.MostRecentSubscriber;

import com.google.android.gms.internal.ads.wu;
import com.google.android.gms.internal.ads.zzhpy;

import java.util.Iterator;
import java.util.List;

import reactive.EventSource;

public final class TypedIterable implements Iterable {
    public final int kind;
    public final Object first;        // kind 0: text to split, kind 1: source, kind 2: first list
    public final Object second;       // kind 0: splitter settings, kind 1: initial value, kind 2: second list

    public TypedIterable(BitmapLoadCallback second, String first) {
        kind = 0;
        this.first = first;
        this.second = second;
    }

    public TypedIterable(EventSource first, Object second) {
        kind = 1;
        this.first = first;
        this.second = second;
    }

    public TypedIterable(zzhpy unused, List first, List second) {
        kind = 2;
        this.first = first;
        this.second = second;
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0:
                BitmapLoadCallback callback = ((BitmapLoadCallback) second);
                String string = ((String) first);
                // Delegates to the Adapter held in the settings, passing both the settings and the
                // text.
                return ((Adapter) callback.sessionHolder).matchIterator(callback, string);
            case 1:
                // The subscriber is seeded with the initial value before subscribing, so the
                // iterator has something to return before any event arrives.
                MostRecentSubscriber subscriber = new MostRecentSubscriber();
                subscriber.value = second;
                ((EventSource) this.first).subscribe(subscriber);
                return new MostRecentIterator(subscriber);
            default:
                Iterator iterator = ((List) this.first).iterator();
                Iterator iterator1 = ((List) this.second).iterator();
                return new wu(iterator, iterator1);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                // Only split results get a custom form, with pieces x and y rendered as "[x, y]";
                // each call re-splits the text.
                TaggedLogger joiner = new TaggedLogger(", ", 0);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append('[');
                joiner.appendAll(stringBuilder, iterator());
                stringBuilder.append(']');
                return stringBuilder.toString();

            default:
                return super.toString();
        }
    }
}
