/*
 * The last command value sent to the TTS session with its extras and time, kept until a new
 * playback setup clears them.
 */
package app.tts

object TtsSessionCache {
    @JvmField
    var cachedValue: Any? = null

    @JvmField
    var cachedExtra: Any? = null

    @JvmField
    var cachedTime: Long = 0L
}
