/*
 * Zero-argument Kotlin function that sends one command, chosen by kind, to the PlayerEngine behind
 * a MediaController2 and returns Unit. Kinds 1 to 5 map to stop, play-when-ready on,
 * play-when-ready off, skip forward and skip backward. Any value other than 0 to 5 resets
 * playback.
 */
package app.tts.playback;

import l7.MediaController2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerCommand implements Function0 {
    public final int kind;
    public final MediaController2 player;

    public PlayerCommand(MediaController2 mediaController2, int i) {
        this.kind = i;
        this.player = mediaController2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlayerEngine playerEngine = (PlayerEngine) this.player.engine;
                // Kind 0 first makes sure the engine is initialized. If the engine then reports
                // that it should handle command 32, invoke throws IllegalStateException instead of
                // returning Unit.
                playerEngine.ensureInitialized();
                // 32 is the release command
                if (playerEngine.shouldHandleCommand(32)) {
                    throw new IllegalStateException("Missing implementation to handle COMMAND_RELEASE");
                }
                return Unit.INSTANCE;
            case 1:
                ((PlayerEngine) this.player.engine).stop();
                return Unit.INSTANCE;
            case 2:
                ((PlayerEngine) this.player.engine).setPlayWhenReady(true);
                return Unit.INSTANCE;
            case 3:
                ((PlayerEngine) this.player.engine).setPlayWhenReady(false);
                return Unit.INSTANCE;
            case 4:
                ((PlayerEngine) this.player.engine).skipForward();
                return Unit.INSTANCE;
            case 5:
                ((PlayerEngine) this.player.engine).skipBackward();
                return Unit.INSTANCE;
            default:
                ((PlayerEngine) this.player.engine).resetPlayback();
                return Unit.INSTANCE;
        }
    }
}
