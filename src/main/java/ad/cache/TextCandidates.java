/*
 * Holds up to two candidate strings plus a default and size fields; longestText picks the longer
 * non-null candidate.
 */
package ad.cache;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class TextCandidates {
    public String primaryText;
    public String secondaryText;
    public String defaultText = "\u67e5\u770b\u8be6\u60c5";
    public int width;
    public int height;

    public final String longestText() {
        String[] candidates = {this.primaryText, this.secondaryText, null};
        Object next = null;
        // listOfNotNull drops null entries; if both candidates are null the loop is skipped and
        // null is returned, and defaultText is never consulted.
        Iterator iterator = ((Iterable) CollectionsKt.listOfNotNull(candidates)).iterator();
        if (iterator.hasNext()) {
            next = iterator.next();
            if (iterator.hasNext()) {
                int length = ((String) next).length();
                do {
                    Object next2 = iterator.next();
                    int length2 = ((String) next2).length();
                    // Strict comparison keeps the earlier string on ties: primary "abc" and
                    // secondary "xyz" yield "abc", while "ab" and "xyz" yield "xyz".
                    if (length < length2) {
                        next = next2;
                        length = length2;
                    }
                } while (iterator.hasNext());
            }
        }
        return (String) next;
    }
}
