/*
 * State of the audiobook player, sent from the TTS service to the screens by its ordinal
 * (all[ordinal] reads it back). The order is the one the screens read by number
 * (ReadingFlowCollector, PlaybackEventCollector): 1 stopped, 2 paused, 3 playing, 5 loading.
 */
package app.media

enum class PlaybackState {
    STATE_NONE,
    STATE_STOPPED,
    STATE_PAUSED,
    STATE_PLAYING,
    STATE_PRE_PLAY,
    STATE_LOADING,
    STATE_BUFFERING,
    STATE_NEXT,
    STATE_COMPLETED,
    STATE_ERROR;

    companion object {
        val all: List<PlaybackState> = entries

        val LOADING = STATE_LOADING
        val BUFFERING = STATE_BUFFERING
        val PLAYING = STATE_PLAYING
        val PAUSED = STATE_PAUSED
        val STOPPED = STATE_STOPPED
        val TRANSIENT_ERROR = STATE_ERROR
    }
}
