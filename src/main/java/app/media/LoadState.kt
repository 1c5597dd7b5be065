/*
 * Event the TTS service sends to the audiobook screen: the chapter must be bought, listening time
 * ran out, time can be topped up with coupons, or there is no next chapter.
 */
package app.media

enum class LoadState {
    STATE_NEED_BUY,
    STATE_NONE_AVAILABLE_TIME,
    STATE_REPLENISH_TIME,
    STATE_NONE_NEXT,

    /** Engine trouble the audiobook screen answers with a dialog: no voice plugin, another engine to switch to, the engine to download. */
    STATE_NO_VOICE,
    STATE_SWITCH_ENGINE,
    STATE_DOWNLOAD_ENGINE
}
