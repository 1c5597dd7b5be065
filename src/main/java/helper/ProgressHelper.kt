/*
 * Feeds the drama screen's progress bar: while the shared player plays, runProgressLoop reports its
 * position and duration to the view model a few times a second. The player listener starts the
 * loop as progressJob when playback starts and cancels it when playback stops.
 */
package helper

import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import drama.preload.DramaPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ProgressHelper(val viewModel: BlDramaViewModel, val playerManager: DramaPlayer) {
    var progressJob: Job? = null

    suspend fun runProgressLoop() {
        while (true) {
            val player = playerManager.player ?: return
            if (player.duration > 0L) {
                viewModel.updateCurrentPlayingProgress(player.currentPosition, durationMs = player.duration)
            }
            delay(250L)
        }
    }
}
