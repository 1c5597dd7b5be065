/*
 * Player contract covering source and surface setup, preparation, start, pause, stop, seeking and
 * playback speed, plus queries for size, duration, position, buffering, mute state and statistics.
 * Events go to the single PlaybackListener set through setListener, and release ends the player's
 * use.
 */
package player;

import android.graphics.SurfaceTexture;

import playback.PlaybackStats;

public interface VideoPlayer{
    void release();

    int getVideoWidth();

    int getVideoHeight();

    long getDuration();

    void prepare();

    void start();

    void setSurface(SurfaceTexture st);

    void seekTo(long pos);

    void setListener(PlaybackListener listener);

    void configure(boolean flag, String str);

    boolean setPlaybackSpeed(float speed);

    boolean setSource(com.bykv.vk.openvk.ez.ez.ez.hxw.b_2 videoMediaLoader);

    boolean isPlaying();

    void pause();

    boolean isPrepared();

    AdView2 getController();

    long getCurrentPosition();

    long getBufferedPosition();

    PlaybackStats stats();

    boolean isMuted();

    void stop();
}
