/*
 * Keeps the speed label current while the seek bar moves, using the same progress × 0.1 + 0.5
 * mapping, and hands the final value to the activity's applySpeedSeek when the drag ends.
 */
package app.audiobook

import android.widget.SeekBar
import android.widget.TextView
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class SpeechSpeedSeekListener(
    val speedText: TextView,
    val activity: BlAudiobookActivity,
    val optionView: TextView
) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // The label reads the bar's own progress, falling back to 5 (1.0x) if the bar is null.
        val index = seekBar?.progress ?: 5
        val formatter = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
        formatter.roundingMode = RoundingMode.HALF_UP
        val speed = formatter.format(index * 0.1f + 0.5f).toFloat()
        val label = activity.getString(R.string.speech_speed_setting) + "·" + speed + "x"
        speedText.text = label
        // Progress 5 means 1.0x, so the option is disabled and drawn at 40 percent opacity; any
        // other position enables it at full opacity.
        optionView.isEnabled = progress != 5
        optionView.alpha = if (optionView.isEnabled) 1.0f else 0.4f
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        activity.applySpeedSeek(seekBar, speedText)
    }
}
