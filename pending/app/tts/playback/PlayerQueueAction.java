/*
 * Deferred call that adds or removes one PlayerEventListener on the PlayerEngine behind a
 * MediaController2 and returns Unit. Kind 0 registers the listener and any other kind unregisters
 * it.
 */
package app.tts.playback;

import l7.MediaController2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import v2.PlayerEventListener;

public final class PlayerQueueAction implements Function0 {
    public final int kind;
    public final MediaController2 player;
    /**
     * Two actions built with the same listener, one for each kind, add and later remove that same
     * object.
     */
    public final PlayerEventListener item;

    public PlayerQueueAction(MediaController2 mediaController2, PlayerEventListener playerEventListener, int i) {
        this.kind = i;
        this.player = mediaController2;
        this.item = playerEventListener;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((PlayerEngine) this.player.engine).registerListener(this.item);
                return Unit.INSTANCE;
            default:
                ((PlayerEngine) this.player.engine).unregisterListener(this.item);
                return Unit.INSTANCE;
        }
    }
}
