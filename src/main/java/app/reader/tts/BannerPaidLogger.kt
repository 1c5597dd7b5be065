/*
 * Puts one of the TTS service's counts into the reader's listening panel, the constructor's
 * argument order telling which: (controller, binding) the sleep timer's remaining seconds, shown in
 * the timer label as the audiobook screen shows them; (binding, controller) the listening time
 * left, shown in the reward row.
 */
package app.reader.tts

import app.media.PlaybackState2
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlLayoutReadingTtsFastSettingBinding
import id.StringUtils
import kotlinx.coroutines.flow.FlowCollector

internal class BannerPaidLogger private constructor(
    private val controller: ReadBottomControlHelper,
    private val binding: BlLayoutReadingTtsFastSettingBinding,
    private val timer: Boolean
) : FlowCollector<Long> {

    constructor(controller: ReadBottomControlHelper, binding: BlLayoutReadingTtsFastSettingBinding) : this(controller, binding, true)

    constructor(binding: BlLayoutReadingTtsFastSettingBinding, controller: ReadBottomControlHelper) : this(controller, binding, false)

    override suspend fun emit(value: Long) {
        if (timer) {
            // Timer 0 (none) and 1 (end of chapter) show their labels; a running timer its
            // remaining time, and one that ran out the label again.
            binding.tvPlayerTimer.text = when {
                PlaybackState2.sleepTimer == 0 -> controller.activity.getString(R.string.ting_shu_clock)
                PlaybackState2.sleepTimer == 1 -> controller.activity.getString(R.string.listened_current_chapter)
                value > 0 -> ReadBottomControlHelper.formatDuration(value)
                else -> controller.activity.getString(R.string.ting_shu_clock)
            }
            controller.updateTtsSpeedBackgrounds(binding)
        } else {
            // -1 means the service has not told the time yet.
            if (value <= -1L) return
            binding.tvTimerRemaining.text = if (value == 0L) StringUtils.localize("听书时长用完了")
            else StringUtils.localize("听书到期还有： ") + ReadBottomControlHelper.formatDuration(value)
        }
    }
}
