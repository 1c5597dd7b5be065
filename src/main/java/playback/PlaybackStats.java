/*
 * What a VideoPlayer reports about its playback through stats().
 */
package playback;

public interface PlaybackStats {
}
