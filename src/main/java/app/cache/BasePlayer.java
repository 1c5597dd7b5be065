/*
 * Base for players that send every transport command through one abstract
 * seekInternal(windowIndex, command, positionMs, repeatCurrent), choosing the target window from
 * the current timeline and the repeat and shuffle settings. Convenience operations such as play,
 * pause, seekForward, seekBack and the media-item edits reduce to a few abstract primitives. The
 * single state field holds whatever the chosen constructor put there. Each method casts it to the
 * type it needs, so a method used on a player built with a different kind of state throws
 * ClassCastException.
 */
package app.cache;

import cache.ChapterDatabase;

import com.teltavik.reader.libraries.model.data.abs.Chapter;
import com.teltavik.reader.libraries.model.data.abs.ChapterContent;

public abstract class BasePlayer extends ChapterDatabase {

    /**
     * Uses by type: getWindow calls cast it to MainViewModelFactory, addToQueue to ArrayDeque,
     * release to zzic, the bundle callbacks to HsdpEventCallback and buildHolder to AdEventTarget.
     */
    public Object state;

    public BasePlayer(Object state) {
        this.state = state;
    }

    public abstract ChapterContent getChapterContent(Chapter chapter);
}
