/*
 * Callback interface for playback events: prepared, buffering, progress, completion, and errors
 * reported with a position.
 */
package player;

public interface PlaybackListener{
    void onPrepared();

    void onBuffering(long p, int bufferPercent);

    void onProgress(long pos, long duration);

    void onCompleted();

    void onError(long pos, int code);
}
