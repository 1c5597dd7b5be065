/*
 * Lazily yields the pieces of toSplit, separated by the character the splitter's SingleCharMatcher
 * accepts. hasNext computes one piece ahead into nextValue, and next hands it out. The settings
 * come from a BitmapLoadCallback: its matcher trims each piece at both ends, cancelled means empty
 * pieces are skipped, and notificationId caps the number of pieces. offset is where the next
 * separator search starts, and -1 once the text is used up.
 */
package app.supplier;

import app.shim.Adapter;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the pieces of a character sequence split on a single separator character.
 */
public final class SplitterIterator implements Iterator {
    public final Adapter splitter;
    public final CharMatcher matcher;
    public final boolean omitEmpty;
    public final CharSequence toSplit;
    /**
     * 2 means nothing computed, 1 means a piece waits in nextValue, 3 means finished, and 4 is
     * held while a piece is being computed.
     */
    public int state;
    public int offset;
    /**
     * Pieces left before the last one takes the whole remainder.
     */
    public int limit;
    public String nextValue;

    public SplitterIterator(Adapter splitter, BitmapLoadCallback bitmapLoadCallback, CharSequence toSplit) {
        this.splitter = splitter;
        state = 2;
        offset = 0;
        this.matcher = (CharMatcher) bitmapLoadCallback.notificationBuilder;
        this.omitEmpty = bitmapLoadCallback.cancelled;
        this.limit = bitmapLoadCallback.notificationId;
        this.toSplit = toSplit;
    }

    @Override
    public final boolean hasNext() {
        int currentState = this.state;
        if (currentState == 4) {
            // Reached if hasNext runs again while a computation is under way, or after one threw
            // midway.
            throw new IllegalStateException();
        }
        int ordinal = androidx.compose.animation.core.i.f(currentState);
        if (ordinal != 0) {
            if (ordinal != 2) {
                this.state = 4;
                int start = this.offset;
                String result;
                while (true) {
                    int end = this.offset;
                    // offset -1 means the final piece was already produced, so iteration ends.
                    if (end == -1) {
                        this.state = 3;
                        result = null;
                        break;
                    }

                    SingleCharMatcher separator = (SingleCharMatcher) splitter.delegate;
                    CharSequence sequence = toSplit;
                    int length = sequence.length();
                    com.facebook.appevents.internal.d_2.m(end, length);
                    // Scans forward from offset for the separator, setting end to -1 if none
                    // remains.
                    while (true) {
                        if (end >= length) {
                            end = -1;
                            break;
                        }
                        if (separator.matches(sequence.charAt(end))) {
                            break;
                        }
                        end++;
                    }

                    // Without a separator the piece runs to the text end and offset -1 marks the
                    // end; otherwise the next search resumes just past the separator.
                    if (end == -1) {
                        end = toSplit.length();
                        this.offset = -1;
                    } else {
                        this.offset = end + 1;
                    }

                    int nextOffset = this.offset;
                    if (nextOffset == start) {
                        nextOffset++;
                        this.offset = nextOffset;
                        if (nextOffset > toSplit.length()) {
                            this.offset = -1;
                        }
                        continue;
                    }

                    // Trims characters accepted by matcher from both ends of the piece.
                    while (start < end && matcher.matches(toSplit.charAt(start))) {
                        start++;
                    }

                    for (; end > start && matcher.matches(toSplit.charAt(end - 1)); end--) {
                    }

                    // Empty pieces are skipped when omitEmpty is set, and the search resumes at
                    // the new offset.
                    if (omitEmpty && start == end) {
                        start = this.offset;
                        continue;
                    }

                    int remaining = this.limit;
                    // At limit 1 the piece extends to the end regardless of later separators and
                    // is trimmed only at its tail, so "a,b,c" with limit 2 gives "a" and then
                    // "b,c".
                    if (remaining == 1) {
                        end = toSplit.length();
                        this.offset = -1;
                        while (end > start && matcher.matches(toSplit.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        this.limit = remaining - 1;
                    }

                    // For "a,,b" split on commas with no trimming, this produces "a", then "",
                    // then "b", or just "a" and "b" when omitEmpty is set.
                    result = toSplit.subSequence(start, end).toString();
                    break;
                }

                this.nextValue = result;
                if (this.state != 3) {
                    this.state = 1;
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            // Resets to state 2 so the following hasNext computes a fresh piece, and clears
            // nextValue.
            this.state = 2;
            Object next = this.nextValue;
            this.nextValue = null;
            return next;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
