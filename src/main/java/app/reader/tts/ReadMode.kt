/*
 * How the reader turns pages by itself: not at all, by sliding automatically, or by reading aloud.
 */
package app.reader.tts

enum class ReadMode {
    NONE,
    AUTO_SLIDE,
    TTS
}
