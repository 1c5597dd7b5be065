/*
 * Slides a settings panel up into view after layout has measured it, by hooking one pre-draw pass
 * and then detaching. The kind value chooses the binding cast and the slide method, and it must
 * match the binding's real type or the cast throws.
 */
package app.reader.tts

import android.view.View
import android.view.ViewTreeObserver
import androidx.viewbinding.ViewBinding
import com.teltavik.reader.databinding.BlLayoutReadingAutoReadSettingBinding
import com.teltavik.reader.databinding.BlLayoutReadingTtsFastSettingBinding

class PanelShowListener(
    private val binding: ViewBinding,
    private val controller: ReadBottomControlHelper,
    private val kind: Int, // 0: Auto, otherwise TTS fast
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                val b = binding as BlLayoutReadingAutoReadSettingBinding
                val panel: View = b.llContentPanel
                // Detaching first makes the slide run only once.
                panel.viewTreeObserver.takeIf { it.isAlive }?.removeOnPreDrawListener(this)
                // A 300 px tall panel starts at translationY 300, fully below its place, and
                // slides to 0.
                val from = panel.height.toFloat()
                panel.translationY = from
                controller.slideViewAuto(panel, from, 0f) {}
            }
            else -> {
                val b = binding as BlLayoutReadingTtsFastSettingBinding
                val panel: View = b.llContentPanel
                panel.viewTreeObserver.takeIf { it.isAlive }?.removeOnPreDrawListener(this)
                val from = panel.height.toFloat()
                panel.translationY = from
                controller.slideViewTts(panel, from, 0f) {}
            }
        }
        return true
    }
}
