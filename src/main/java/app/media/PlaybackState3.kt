/*
 * Speaking state of the TTS engine: started, paused or stopped.
 */
package app.media

enum class PlaybackState3 {
    SS_START,
    SS_PAUSE,
    SS_STOP
}
