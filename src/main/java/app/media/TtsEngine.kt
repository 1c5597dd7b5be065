/*
 * The speech engine the audiobook player uses: the system default or Google's.
 */
package app.media

enum class TtsEngine {
    SYSTEM,
    GOOGLE
}
