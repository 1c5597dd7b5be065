/*
 * Deferred call that hands a stored queue, start index and position to the PlayerEngine behind a
 * MediaController2, then returns Unit.
 */
package app.tts.playback;

import l7.MediaController2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerSeekAction implements Function0 {
    public final MediaController2 player;
    public final List queue;
    public final int index;
    public final long position;

    /**
     * setQueue takes the index before the queue, so the arguments are not passed on in the
     * constructor's order.
     */
    public PlayerSeekAction(MediaController2 mediaController2, List list, int i, long j) {
        this.player = mediaController2;
        this.queue = list;
        this.index = i;
        this.position = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((PlayerEngine) this.player.engine).setQueue(this.index, this.queue, this.position);
        return Unit.INSTANCE;
    }
}
