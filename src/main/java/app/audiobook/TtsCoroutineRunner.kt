/*
 * Runs one suspending job for the audiobook activity, chosen by mode. Mode 0 delays the engine
 * check, and mode 1 shows an installing label and then pauses. Modes 2 to 6 feed one
 * MediaControllerManager flow into an ActivityFlowCollector, and any other mode delays and then
 * calls AudiobookUtils.update. The collecting modes suspend until the flow completes or the
 * caller's coroutine is cancelled.
 */
package app.audiobook

import app.media.AudiobookUtils
import app.media.MediaControllerManager
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * BlAudiobookActivity 的协程任务。
 * mode: 0=downloadEngineCheck, 1=installing, 2=commands, 3=playState,
 *       4=events, 5=position, 6=duration, 其他=延迟后调用 AudiobookUtils.update。
 */
class TtsCoroutineRunner(
    private val mode: Int,
    private val activity: BlAudiobookActivity
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                delay(1000)
                // The check is switched to Main because it shows UI, whichever dispatcher the
                // caller uses.
                withContext(Dispatchers.Main) {
                    ShowTtsDownloadDialog(activity, 0).run()
                }
            }
            1 -> {
                // If the binding is null the label is not set, but the 500 ms pause still runs.
                activity.downloadEngineBinding?.downloadText?.text = activity.getString(R.string.installing)
                delay(500)
            }
            // The collector index is mode minus 2, so modes 2 to 6 map to indices 0 to 4.
            2 -> MediaControllerManager.events.collect(AudiobookFlowCollector(activity, 0))
            3 -> MediaControllerManager.playState.collect(AudiobookFlowCollector(activity, 1))
            4 -> MediaControllerManager.positionUpdates.collect(AudiobookFlowCollector(activity, 2))
            5 -> MediaControllerManager.position.collect(AudiobookFlowCollector(activity, 3))
            6 -> MediaControllerManager.duration.collect(AudiobookFlowCollector(activity, 4))
            else -> {
                // Mode 7 and any value outside 0 to 6, including negatives, land here.
                delay(500)
                AudiobookUtils.update(activity, false)
            }
        }
    }
}
