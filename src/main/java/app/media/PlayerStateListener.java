/*
 * Mirrors player callbacks into static fields of MediaControllerManager: isPlaying into ready,
 * playWhenReady into connecting, and the raw playback state as given; the change reason is
 * discarded.
 */
package app.media;

import v2.PlayerEventListener;

public final class PlayerStateListener implements PlayerEventListener {
    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        MediaControllerManager.ready = isPlaying;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        MediaControllerManager.connecting = playWhenReady;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        MediaControllerManager.playbackState = playbackState;
    }
}
