/*
 * What the reader's read-aloud panel shows: nothing, the start from this page, loading, or the
 * floating control while playing or paused.
 */
package app.reader.tts

enum class TtsPanelState {
    HIDDEN,
    SHOW_FROM_THIS_PAGE,
    SHOW_LOADING,
    SHOW_PLAYING_FLOATING,
    SHOW_PAUSED_FLOATING
}
