/*
 * A sleep-timer button of the reader's listening panel: as the audiobook screen's timer sheet does
 * (ItemClickHandler kind 2), it stores the button's index as PlaybackState2.sleepTimer, hands the
 * TTS service the timer's seconds (0 for none and for the end of the chapter) and marks the chosen
 * button.
 */
package app.reader.tts

import android.view.View
import app.media.MediaControllerManager
import app.media.PlaybackState2
import com.teltavik.reader.databinding.BlLayoutReadingTtsFastSettingBinding

internal class TimerClickListener(
    private val controller: ReadBottomControlHelper,
    private val binding: BlLayoutReadingTtsFastSettingBinding,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        PlaybackState2.sleepTimer = index
        MediaControllerManager.setTimer(ReadBottomControlHelper.timerSecondsForIndex(index))
        controller.updateTtsSpeedBackgrounds(binding)
    }
}
