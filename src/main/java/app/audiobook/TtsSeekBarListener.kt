/*
 * Drives four different seek bars through one listener, choosing the behaviour by mode and casting
 * target to the type that mode expects. In mode 0, dragging previews chapter text from the seek
 * offset. Releasing the bar clamps PlaybackState2.chapterIndex and asks MediaControllerManager to
 * seek there. Mode 1 only redraws a BlTextSeekBar, and mode 2 reports progress to a callback on
 * the target and then to the drama view model. Every other mode maps progress to a speech speed of
 * progress × 0.1 + 0.5: the thumb label tracks drags, and on release the speed is stored as a
 * percentage in PlaybackState2 before a speech-rate command is sent.
 */
package app.audiobook

import android.os.Bundle
import android.text.TextUtils
import android.widget.SeekBar
import androidx.appcompat.widget.y_2
import androidx.compose.runtime.w
import app.command.MediaCommand
import app.event.SeekToProgress
import app.media.MediaControllerManager
import app.media.PlaybackState2
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.databinding.BlActivityAudioBookBinding
import com.teltavik.reader.databinding.BlLayoutReadingTtsFastSettingBinding
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import com.teltavik.reader.main.mvvm.widget.BlTextSeekBar
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class TtsSeekBarListener(
    val target: Any,
    val mode: Int
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        SeekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        when (mode) {
            0 -> {
                if (SeekBar != null) {
                    val activity = target as BlAudiobookActivity
                    // Only previews when the bar has a real range and progress is inside it, so
                    // the text scan below starts at a valid offset.
                    if (SeekBar.max > 0 && SeekBar.progress <= SeekBar.max) {
                        val binding = activity.mViewBinding as BlActivityAudioBookBinding
                        // Preview of the chapter text starting at the seek position
                        val text = PlaybackState2.chapterContent?.content
                        var lineStart = 0
                        if (!TextUtils.isEmpty(text)) {
                            var prevSpace = false
                            // Scans forward from the seek offset and stops at the first character
                            // not matched by d_2.E that follows a matched one, so lineStart marks
                            // where the next run begins; it stays 0 when no such run exists.
                            for (i in progress until text!!.length) {
                                if (d_2.E(text[i])) {
                                    prevSpace = true
                                } else if (prevSpace) {
                                    lineStart = i
                                    break
                                }
                            }
                        }
                        // Shows nothing when progress is 0 or no later run was found. Example:
                        // progress 10 and lineStart 15 gives substring(10, 14), characters 10 to
                        // 13, so the character just before lineStart is dropped.
                        binding.tvContent.text = if (progress < lineStart && progress > 0) {
                            text!!.substring(progress, lineStart - 1)
                        } else {
                            ""
                        }
                    }
                }
            }

            1 -> {
                val seekBar = target as BlTextSeekBar
                seekBar.invalidate()
            }

            2 -> {
                if (fromUser) {
                    val activity = target as y_2
                    (activity.e as w?)?.invoke(true, progress)
                }
            }

            else -> {
                // Rounds to one decimal, half up, so float error such as 1.0000001 becomes a clean
                // label; progress 5 gives 1.0, progress 0 gives 0.5.
                val formatter = DecimalFormat("#.#", DecimalFormatSymbols(Locale.ROOT))
                formatter.roundingMode = RoundingMode.HALF_UP
                val speed = formatter.format(progress * 0.1f + 0.5f).toFloat()
                val binding = target as BlLayoutReadingTtsFastSettingBinding
                binding.seekBar.setThumbText(speed.toString())
            }
        }
    }

    override fun onStartTrackingTouch(SeekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(SeekBar: SeekBar?) {
        when (mode) {
            0 -> {
                if (SeekBar != null && SeekBar.max > 0 && SeekBar.progress <= SeekBar.max) {
                    // The bar's progress doubles as the paragraph position passed to the seek
                    // below.
                    val paragraphIndex = SeekBar.progress
                    val controller = MediaControllerManager.mediaController
                    // Keep the chapter index inside the chapter list
                    val count = PlaybackState2.chapterList?.count ?: 0
                    // Example: with a null chapter list the count is 0, so the index first becomes
                    // -1 and the next check raises it to 0.
                    if (PlaybackState2.chapterIndex >= count) {
                        PlaybackState2.chapterIndex = count - 1
                    }
                    if (PlaybackState2.chapterIndex < 0) {
                        PlaybackState2.chapterIndex = 0
                    }
                    MediaControllerManager.seekToPosition(PlaybackState2.chapterIndex, paragraphIndex)
                }
            }

            1 -> {
            }

            2 -> {
                val activity = target as y_2
                if (SeekBar != null) {
                    val progress = SeekBar.progress
                    (activity.e as w?)?.invoke(false, progress)
                    val vm = activity.b as BlDramaViewModel
                    vm.dispatchUiAction(SeekToProgress(progress))
                }
            }

            else -> {
                // A missing seek bar falls back to 5, which maps to 1.0x, or 100 percent.
                val progress = SeekBar?.progress ?: 5
                // Speed multiplier stored as a percentage
                val speed = ((progress * 0.1f + 0.5f) * 100f)
                val formatter = DecimalFormat("#.#")
                formatter.roundingMode = RoundingMode.HALF_UP
                val rate = formatter.format(speed).toFloat()
                val controller = MediaControllerManager.mediaController
                // The stored percentage changes only for a positive rate; otherwise the previous
                // value stays.
                if (rate > 0f) {
                    PlaybackState2.speedPercent = rate
                }
                val params = Bundle.EMPTY
                // The command carries an empty bundle, so the new rate travels only through
                // PlaybackState2.speedPercent, which must be set first.
                MediaControllerManager.sendCommand(MediaCommand(7, "speech_rate.set", params, null))
            }
        }
    }
}
