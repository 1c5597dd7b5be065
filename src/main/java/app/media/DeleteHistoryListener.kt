/*
 * A new playback is being prepared (the floating player's STATE_PRE_PLAY): the progress kept for
 * the book played before, which the widget shows as its cover's angle, is dropped.
 */
package app.media

import androidx.fragment.app.FragmentActivity

object DeleteHistoryListener {

    @JvmStatic
    fun clear(activity: FragmentActivity) {
        PlaybackState2.progress = 0f
    }
}
