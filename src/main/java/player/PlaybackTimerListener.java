/*
 * Callback interface for timer ticks with current and total time, and for start, pause, resume and
 * stop.
 */
package player;

public interface PlaybackTimerListener{
    void onTimeUpdate(long current, long total);

    void onStart();

    void onPause();

    void onResume();

    void onStop();
}
