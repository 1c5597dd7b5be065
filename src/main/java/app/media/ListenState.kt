/*
 * Listening-time states the TTS service reports (the same set as LoadState).
 */
package app.media

enum class ListenState {
    STATE_NEED_BUY,
    STATE_NONE_AVAILABLE_TIME,
    STATE_REPLENISH_TIME,
    STATE_NONE_NEXT
}
