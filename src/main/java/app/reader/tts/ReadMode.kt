/*
 * How the reader turns pages by itself: not at all, by reading aloud, or by sliding automatically
 * (TtsClickListener reads the ordinals: 1 the listening panel, 2 the auto-read one).
 */
package app.reader.tts

enum class ReadMode {
    NONE,
    TTS,
    AUTO_SLIDE
}
