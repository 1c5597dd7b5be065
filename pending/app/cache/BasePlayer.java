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

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.lazylayout.LazyLayoutItemProvider;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.x3_2;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;
import com.teltavik.reader.libraries.model.data.abs.Chapter;
import com.teltavik.reader.libraries.model.data.abs.ChapterContent;

import app.event.AdEventTarget;
import app.event.AdEventWrapper;
import app.event.BookItemClickListener;
import app.event.ComposeLambdaHolder;
import app.event.PositionLogEvent;

import java.util.ArrayDeque;
import java.util.List;

import app.drama.DramaSheetHolder;

import app.transport.TransportControls;

import app.player.ChapterCommentHolder;
import app.player.HomepageFragment;
import app.player.MainViewModelFactory;
import app.player.PlaybackParameters;
import app.player.Player;

import app.zenvitra.HsdpEventCallback;
import app.listener.PlayerListener;

import app.constants.AppConstants;

public abstract class BasePlayer implements BookItemClickListener, TransportControls, Player, HsdpEventCallback {

    /**
     * Uses by type: getWindow calls cast it to MainViewModelFactory, addToQueue to ArrayDeque,
     * release to zzic, the bundle callbacks to HsdpEventCallback and buildHolder to AdEventTarget.
     */
    public Object state;

    public BasePlayer(Object state) {
        this.state = state;
    }

    @Override
    public boolean isCurrentWindowLive() {
        HomepageFragment timeline = getCurrentTimeline();
        // An empty timeline gives false without asking for a window.
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), (MainViewModelFactory) state, 0L).isLive();
    }

    public String getSessionTag() {
        return null;
    }

    @Override
    public void seekToNextMediaItem() {
        int nextWindowIndex;
        // With an empty timeline or while an ad plays, the seek goes to window -1 with command 9.
        if (getCurrentTimeline().isEmpty() || isPlayingAd()) {
            seekToNoWindow(9);
            return;
        }
        if (hasNextWindow()) {
            HomepageFragment timeline = getCurrentTimeline();
            if (timeline.isEmpty()) {
                nextWindowIndex = -1;
            } else {
                int currentWindowIndex = getCurrentWindowIndex();
                int repeatMode = getRepeatMode();
                // Repeat mode 1 is passed to the timeline as 0; every other mode passes unchanged.
                if (repeatMode == 1) {
                    repeatMode = 0;
                }
                nextWindowIndex = timeline.getNextWindowIndex(currentWindowIndex, repeatMode, getShuffleModeEnabled());
            }
            if (nextWindowIndex == -1) {
                seekToNoWindow(9);
                return;
            } else if (nextWindowIndex == getCurrentWindowIndex()) {
                seekInternal(getCurrentWindowIndex(), 9, -9223372036854775807L, true);
                return;
            } else {
                seekInternal(nextWindowIndex, 9, -9223372036854775807L, false);
                return;
            }
        }
        // With no next window, a live window whose dynamic flag is set is re-sought in place with
        // command 9; otherwise the seek goes to no window.
        if (isCurrentWindowLive() && hasNextMediaItem()) {
            seekInternal(getCurrentWindowIndex(), 9, -9223372036854775807L, false);
        } else {
            seekToNoWindow(9);
        }
    }

    @Override
    public long getLiveOffset() {
        MainViewModelFactory mainViewModelFactory = (MainViewModelFactory) state;
        HomepageFragment homepageFragment = getCurrentTimeline();
        // Gives the -9223372036854775807 marker for an empty timeline or a window whose
        // startTimeMs is that marker. Otherwise, e.g. if AppConstants.currentTimeMs returns 10000
        // for the offset, with startTimeMs 4000 and content position 5000, the result is 1000.
        if (homepageFragment.isEmpty() || homepageFragment.getWindow(getCurrentWindowIndex(), mainViewModelFactory, 0L).startTimeMs == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        return AppConstants.currentTimeMs(mainViewModelFactory.timeOffsetMs) - mainViewModelFactory.startTimeMs - getContentPosition();
    }

    /**
     * Uses the same index lookup as seekToNextMediaItem, including the mode 1 to 0 mapping; -1
     * means none.
     */
    public boolean hasNextWindow() {
        int nextWindowIndex;
        HomepageFragment timeline = getCurrentTimeline();
        if (timeline.isEmpty()) {
            nextWindowIndex = -1;
        } else {
            int currentWindowIndex = getCurrentWindowIndex();
            int repeatMode = getRepeatMode();
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            nextWindowIndex = timeline.getNextWindowIndex(currentWindowIndex, repeatMode, getShuffleModeEnabled());
        }
        return nextWindowIndex != -1;
    }

    /**
     * Mirror of hasNextWindow using getPreviousWindowIndex.
     */
    public boolean hasPreviousWindow() {
        int previousWindowIndex;
        HomepageFragment timeline = getCurrentTimeline();
        if (timeline.isEmpty()) {
            previousWindowIndex = -1;
        } else {
            int currentWindowIndex = getCurrentWindowIndex();
            int repeatMode = getRepeatMode();
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            previousWindowIndex = timeline.getPreviousWindowIndex(currentWindowIndex, repeatMode, getShuffleModeEnabled());
        }
        return previousWindowIndex != -1;
    }

    /**
     * Index -1 tells seekInternal there is no target window; the position is the
     * -9223372036854775807 marker.
     */
    public void seekToNoWindow(int seekType) {
        seekInternal(-1, seekType, -9223372036854775807L, false);
    }

    @Override
    public long getWindowDurationMs() {
        HomepageFragment timeline = getCurrentTimeline();
        if (timeline.isEmpty()) {
            return -9223372036854775807L;
        }
        // Returns the marker when the timeline is empty; otherwise the window's durationUs
        // converted with AppConstants.usToMs.
        return AppConstants.usToMs(timeline.getWindow(getCurrentWindowIndex(), (MainViewModelFactory) state, 0L).durationUs);
    }

    public void addToQueue(SourceCallback sourceCallback) {
        ArrayDeque arrayDeque = (ArrayDeque) state;
        // The queue is capped at 20, matching the ArrayDeque(20) built by the default constructor
        // branch; further offers are dropped without any signal to the caller.
        if (arrayDeque.size() < 20) {
            arrayDeque.offer(sourceCallback);
        }
    }

    public abstract PlayerListener createPlayerListener();

    public void seekToWindow(int seekCommand, long positionMs) {
        // Keeps the current window, so only the position changes.
        seekInternal(getCurrentWindowIndex(), seekCommand, positionMs, false);
    }

    public void seekToPreviousWindowOf(int seekType) {
        int previousWindowIndex;
        HomepageFragment timeline = getCurrentTimeline();
        if (timeline.isEmpty()) {
            previousWindowIndex = -1;
        } else {
            int currentWindowIndex = getCurrentWindowIndex();
            int repeatMode = getRepeatMode();
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            previousWindowIndex = timeline.getPreviousWindowIndex(currentWindowIndex, repeatMode, getShuffleModeEnabled());
        }
        // -1 seeks to no window, the current index repeats the current window, and any other index
        // is sought at the marker position.
        if (previousWindowIndex == -1) {
            seekToNoWindow(seekType);
        } else if (previousWindowIndex == getCurrentWindowIndex()) {
            seekInternal(getCurrentWindowIndex(), seekType, -9223372036854775807L, true);
        } else {
            seekInternal(previousWindowIndex, seekType, -9223372036854775807L, false);
        }
    }

    public abstract ChapterContent getChapterContent(Chapter chapter);

    public abstract int getPlayerDuration();

    public abstract int getPlayerHeight();

    public abstract int getPlayerWidth();

    public abstract int getViewHeight(View view);

    public abstract int getViewWidth(View view);

    public abstract void onAdsLoaded(x3_2 adsLoadResult);

    public abstract void seekInternal(int windowIndex, int seekCommand, long positionMs, boolean repeatCurrent);

    @Override
    public void setMediaItem(ChapterCommentHolder mediaItem) {
        // Wraps the single item in a list and replaces the whole item list.
        setMediaItems(LazyLayoutItemProvider.listOf(mediaItem));
    }

    public void release() {
        zzhz group = ((zzic) this.state).g;
        zzic.g(group);
        group.S0();
    }

    @Override
    public void addMediaItem(ChapterCommentHolder mediaItem, long positionMs) {
        // Inserts through setMediaItemsFrom at index 0 with the given start position.
        setMediaItemsFrom(0, LazyLayoutItemProvider.listOf(mediaItem), positionMs);
    }

    @Override
    public void moveMediaItem(int currentIndex, int newIndex) {
        // Equal indices are a no-op; otherwise the one-item range [currentIndex, currentIndex + 1)
        // moves to newIndex.
        if (currentIndex != newIndex) {
            moveMediaItems(currentIndex, currentIndex + 1, newIndex);
        }
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        // Keeps the current pitch and replaces only the speed.
        PlaybackParameters playbackParameters = getPlaybackParameters();
        setPlaybackParameters(new PlaybackParameters(speed, playbackParameters.pitch));
    }

    @Override
    public void addMediaItems(List mediaItems) {
        // Uses Integer.MAX_VALUE as the insertion index rather than the current item count.
        addMediaItemsAt(Integer.MAX_VALUE, mediaItems);
    }

    @Override
    public void clearMediaItems() {
        // The range end is Integer.MAX_VALUE rather than the item count.
        removeMediaItems(0, Integer.MAX_VALUE);
    }

    @Override
    public int getBufferedPercentage() {
        long bufferedPosition = getBufferedPosition();
        long duration = getDuration();
        // Either position at the marker gives 0, and a zero duration gives 100 before any
        // division. Otherwise the AppConstants.percent value is passed through
        // AppConstants.constrain with bounds 0 and 100.
        if (bufferedPosition == -9223372036854775807L || duration == -9223372036854775807L) {
            return 0;
        }
        if (duration == 0) {
            return 100;
        }
        return AppConstants.constrain(AppConstants.percent(bufferedPosition, duration), 0, 100);
    }

    @Override
    public void seekToPreviousMediaItem() {
        seekToPreviousWindowOf(6);
    }

    @Override
    public void seekForward() {
        long seekForwardIncrementMs = getSeekForwardIncrement();
        // e.g. position 50000, increment 15000 and duration 60000: 65000 is capped at 60000. An
        // unknown duration skips the cap, and the floor at 0 always applies before command 12.
        long position = getCurrentPosition() + seekForwardIncrementMs;
        long duration = getDuration();
        if (duration != -9223372036854775807L) {
            position = Math.min(position, duration);
        }
        seekToWindow(12, Math.max(position, 0L));
    }

    @Override
    public boolean isPlaying() {
        // Needs playback state 3, playWhenReady set and suppression reason 0, all at once.
        return getPlaybackState() == 3 && getPlayWhenReady() && getSuppressionReason() == 0;
    }

    /**
     * Forwards the bundle to state, which must implement HsdpEventCallback, as in onDismissed and
     * onShown below.
     */
    @Override
    public void onError(Bundle bundle) {
        ((HsdpEventCallback) this.state).onError(bundle);
    }

    @Override
    public void onDismissed(Bundle bundle) {
        ((HsdpEventCallback) this.state).onDismissed(bundle);
    }

    @Override
    public void seekBack() {
        long seekBackIncrementMs = -getSeekBackIncrement();
        // The increment is negated; e.g. position 3000 minus 10000 gives -7000, clamped to 0
        // before command 11.
        long position = getCurrentPosition() + seekBackIncrementMs;
        long duration = getDuration();
        if (duration != -9223372036854775807L) {
            position = Math.min(position, duration);
        }
        seekToWindow(11, Math.max(position, 0L));
    }

    @Override
    public void removeMediaItem(int index) {
        // Removes the one-item range [index, index + 1).
        removeMediaItems(index, index + 1);
    }

    @Override
    public ChapterCommentHolder getCurrentMediaItem() {
        HomepageFragment timeline = getCurrentTimeline();
        // An empty timeline gives null instead of a window lookup.
        if (timeline.isEmpty()) {
            return null;
        }
        return timeline.getWindow(getCurrentWindowIndex(), (MainViewModelFactory) state, 0L).mediaItem;
    }

    @Override
    public zzae getConfig() {
        throw null;
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void onShown(Bundle bundle) {
        ((HsdpEventCallback) this.state).onShown(bundle);
    }

    @Override
    public zzgu getLog() {
        throw null;
    }

    @Override
    public void seekToNextOrStop() {
        // Empty timeline or an ad seeks to no window with command 7. A live window without the
        // seekable flag goes to the previous window if one exists, otherwise to no window. Else,
        // e.g. with max 3000, position 2000 and a previous window goes back; position 5000
        // restarts the current window at 0.
        if (getCurrentTimeline().isEmpty() || isPlayingAd()) {
            seekToNoWindow(7);
            return;
        }
        boolean hasPrevious = hasPreviousWindow();
        if (isCurrentWindowLive() && !hasPreviousMediaItem()) {
            if (hasPrevious) {
                seekToPreviousWindowOf(7);
            } else {
                seekToNoWindow(7);
            }
        } else if (hasPrevious && getCurrentPosition() <= getMaxSeekToPreviousPosition()) {
            seekToPreviousWindowOf(7);
        } else {
            seekToWindow(7, 0L);
        }
    }

    @Override
    public boolean isCommandAvailable(int command) {
        // True only when getAvailableCommands contains the command.
        return getAvailableCommands().contains(command);
    }

    @Override
    public boolean hasNextMediaItem() {
        HomepageFragment timeline = getCurrentTimeline();
        // Reports the current window's dynamic flag, or false for an empty timeline.
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), (MainViewModelFactory) this.state, 0L).dynamic;
    }

    @Override
    public void insertMediaItem(ChapterCommentHolder mediaItem, int index) {
        // Replaces the range [index, index + 1) with the single item.
        replaceMediaItems(index, index + 1, LazyLayoutItemProvider.listOf(mediaItem));
    }

    @Override
    public void seekTo(long positionMs) {
        seekToWindow(5, positionMs);
    }

    @Override
    public void seekToDefaultPosition() {
        // Command 4 on the current window at the marker position.
        seekInternal(getCurrentWindowIndex(), 4, -9223372036854775807L, false);
    }

    @Override
    public void seekToPreviousOrStop() {
        int previousWindowIndex;
        // Resolves the target with the timeline's getNextWindowIndex and command 8; -1, same-index
        // and other-index cases are handled as in seekToPreviousWindowOf.
        HomepageFragment timeline = getCurrentTimeline();
        if (timeline.isEmpty()) {
            previousWindowIndex = -1;
        } else {
            int currentWindowIndex = getCurrentWindowIndex();
            int repeatMode = getRepeatMode();
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            previousWindowIndex = timeline.getNextWindowIndex(currentWindowIndex, repeatMode, getShuffleModeEnabled());
        }
        if (previousWindowIndex == -1) {
            seekToNoWindow(8);
        } else if (previousWindowIndex == getCurrentWindowIndex()) {
            seekInternal(getCurrentWindowIndex(), 8, -9223372036854775807L, true);
        } else {
            seekInternal(previousWindowIndex, 8, -9223372036854775807L, false);
        }
    }

    @Override
    public zzhz getWorker() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public ComposeLambdaHolder buildHolder(PositionLogEvent positionLogEvent) {
        // Wraps state as an AdEventTarget with argument 2.
        return new AdEventWrapper((AdEventTarget) this.state, 2);
    }

    @Override
    public Clock getClock() {
        throw null;
    }

    @Override
    public boolean hasPreviousMediaItem() {
        HomepageFragment timeline = getCurrentTimeline();
        // Reports the current window's seekable flag, or false for an empty timeline.
        return !timeline.isEmpty() && timeline.getWindow(getCurrentWindowIndex(), (MainViewModelFactory) this.state, 0L).seekable;
    }

    public BasePlayer() {
    }

    public BasePlayer(zzic owner) {
        // Null is rejected by Preconditions.checkNotNull before state is set.
        Preconditions.checkNotNull(owner);
        this.state = owner;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // Command 10 targets the given window at the given position.
        seekInternal(windowIndex, 10, positionMs, false);
    }

    public BasePlayer(int type) {
        // Type 1 stores b_2.p(Boolean.FALSE), 8 a Bundle, 10 a MainViewModelFactory, and any other
        // value an ArrayDeque of capacity 20; PlayerProvider's super(0) takes that last branch.
        if (type != 1) {
            if (type != 8) {
                if (type != 10) {
                    char[] chars = DramaSheetHolder.CHARS;
                    this.state = new ArrayDeque(20);
                    return;
                } else {
                    this.state = new MainViewModelFactory();
                    return;
                }
            }
            this.state = new Bundle();
            return;
        }
        this.state = androidx.compose.runtime.b_2.p(Boolean.FALSE);
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        // Command 10 at the marker position.
        seekInternal(windowIndex, 10, -9223372036854775807L, false);
    }
}
