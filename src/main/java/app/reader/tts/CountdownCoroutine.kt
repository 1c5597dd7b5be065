/*
 * Runs one of three polling loops against the controller, picked by mode, each re-reading
 * controller state on every pass and ending once auto reading stops. Mode 0 refreshes progress
 * every 20 ms, mode 1 counts a timer down once per second, and any other mode refreshes the
 * remaining info once per second.
 */
package app.reader.tts

import kotlinx.coroutines.delay

class CountdownCoroutine(
    private val controller: ReadBottomControlHelper,
    private val mode: Int, // 0: auto progress, 1: timer countdown, otherwise: refresh remain
) {
    suspend fun run() {
        when (mode) {
            0 -> runAutoProgress()
            1 -> runTimer()
            else -> runRemainOnly()
        }
    }

    private suspend fun runAutoProgress() {
        while (controller.isAutoReading()) {
            if (!controller.isPaused() && controller.durationMs > 0) {
                controller.setProgressValue(controller.getProgressValue())
            }
            delay(20L)
        }
    }

    private suspend fun runTimer() {
        // Also keeps looping while the auto settings are visible, so the timer text refreshes even
        // with no countdown running.
        while ((controller.isAutoReading() && controller.timerIndex > 1 && controller.timerDurationMs > 0) || controller.isAutoSettingsVisible()) {
            if (controller.isAutoSettingsVisible()) controller.updateTimerText()
            if (controller.isAutoReading() && controller.timerIndex > 1 && controller.timerDurationMs > 0 && !controller.isPaused()) {
                delay(1000)
                tick()
            } else {
                delay(1000)
            }
        }
    }

    private suspend fun runRemainOnly() {
        while (controller.isAutoReading()) {
            controller.refreshRemain(controller.isAutoReading())
            delay(1000L)
        }
    }

    // Counts the timer down by one step per second and stops auto reading when it runs out.
    private fun tick() {
        // Clamped at zero, so a value of 2 reaches 0 on the second tick, which resets the timer
        // and stops auto reading.
        controller.timerDurationMs = (controller.timerDurationMs - 1L).coerceAtLeast(0L)
        if (controller.timerDurationMs == 0L) {
            controller.timerIndex = 0
            controller.timerDurationMs = 0L
            controller.updateTimerBackgrounds()
            controller.updateTimerText()
            controller.stopAutoRead(true)
        }
    }
}
