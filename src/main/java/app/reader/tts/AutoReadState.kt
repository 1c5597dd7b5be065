/*
 * State of reading aloud in the reader: off, playing, paused by the user, or paused because the
 * screen went to the background.
 */
package app.reader.tts

enum class AutoReadState {
    IDLE,
    PLAYING,
    PAUSED_USER,
    PAUSED_LIFECYCLE
}
