/*
 * Chooses by mode which MediaControllerManager flow feeds the panel: mode 0 collects the sleep
 * timer's remaining seconds (position) and any other mode the listening time left (duration), each
 * into a BannerPaidLogger.
 */
package app.reader.tts

import com.teltavik.reader.databinding.BlLayoutReadingTtsFastSettingBinding
import app.media.MediaControllerManager

// Collects one of the TTS shared flows into the fast setting panel; collection never completes.
internal class TtsSettingsCollector(
    private val binding: BlLayoutReadingTtsFastSettingBinding,
    private val controller: ReadBottomControlHelper,
    private val mode: Int
) {

    suspend fun collectSettings() {
        when (mode) {
            0 -> {
                val stateFlow = MediaControllerManager.position
                // The argument order differs between the two branches, so each flow gets a
                // different BannerPaidLogger constructor.
                stateFlow.collect(BannerPaidLogger(controller, binding))
            }
            else -> MediaControllerManager.duration.collect(BannerPaidLogger(binding, controller))
        }
    }
}
