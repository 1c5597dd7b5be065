/*
 * Mode 0 drives controller.settingsBlocked and any other mode drives ttsSettingsAnimating, setting
 * the flag when the animation starts and clearing it when the animation ends.
 */
package app.reader.tts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

// Marks the panel as animating while the animation runs and calls onEnd once it ends.
internal class TtsPanelAnimatorListener(
    private val controller: ReadBottomControlHelper,
    private val onEnd: (() -> Unit)?,
    private val mode: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // The flag is cleared before onEnd runs, so onEnd already sees the panel as idle,
                // and a null onEnd is skipped.
                controller.settingsBlocked = false
                if (onEnd != null) onEnd.invoke()
            }
            else -> {
                // TtsClickListener checks this flag before opening the TTS panel, so until it is
                // cleared, clicks that would show the panel are ignored.
                controller.ttsSettingsAnimating = false
                if (onEnd != null) onEnd.invoke()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> controller.settingsBlocked = true
            else -> controller.ttsSettingsAnimating = true
        }
    }
}
