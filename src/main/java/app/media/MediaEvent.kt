/*
 * Serializable event holding an action, an optional payload and an integer code.
 */
package app.media

import java.io.Serializable

/**
 * 自定义事件数据类
 */
data class MediaEvent(val action: LoadState, val any: Any?, val what: Int) : Serializable {
    override fun toString(): String =
        "Event(action=$action, any=$any, what=$what)"

    /** The names the screens' observers read the actions by. */
    object Action {
        val PLAYBACK_TIME_AUTO_ADD = LoadState.STATE_REPLENISH_TIME
        val PLAYABLE_TIME_EXPIRED = LoadState.STATE_NONE_AVAILABLE_TIME
        val CHAPTER_TIPS = LoadState.STATE_NONE_NEXT
        val BOOK_TIPS = LoadState.STATE_NEED_BUY
        val NOVEL_CHANGED = LoadState.STATE_NO_VOICE
        val VOICE_ERROR = LoadState.STATE_SWITCH_ENGINE
        val REDIRECT = LoadState.STATE_DOWNLOAD_ENGINE
    }
}
