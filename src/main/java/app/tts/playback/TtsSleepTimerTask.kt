/*
 * Runs one of three suspending jobs chosen by mode: a sleep-timer countdown that pauses playback
 * at zero, a delayed toast saying listening time is used up, and a delayed switch to the next
 * chapter. The countdown reads and writes lastTimerUpdate on the service, so any other change to
 * that field also changes the loop.
 */
package app.tts.playback

import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService

import app.media.PlaybackState2

import app.tts.util.AppUtils

import l7.MediaController2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import up.BookNavigator

internal class TtsSleepTimerTask(
    private val mode: Int,
    private val service: BlTtsAudioBookService,
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                // 定时暂停任务
                // lastTimerUpdate: 剩余秒数
                if (service.lastTimerUpdate <= 0L) return
                // Each tick waits one second, decrements, and reports the remainder. Starting at
                // 3, the service sees 2 and then 1. At 0 the shared sleep timer is cleared and the
                // player is paused on the main dispatcher.
                do {
                    delay(1000)
                    // The check runs again after the delay, so the counter never goes below zero
                    // even if it reached zero meanwhile.
                    if (service.lastTimerUpdate > 0L) {
                        service.lastTimerUpdate--
                    }
                    val remaining = service.lastTimerUpdate
                    if (remaining == 0L) {
                        PlaybackState2.sleepTimer = 0
                        service.sendTimerUpdate(service.lastTimerUpdate)
                        withContext(Dispatchers.Main) {
                            (service.player as MediaController2).pause()
                        }
                    } else {
                        service.sendTimerUpdate(remaining)
                    }
                } while (service.lastTimerUpdate > 0L)
            }
            1 -> {
                // 剩余时长提醒
                // 延迟300ms后提醒用户听书时长已用尽
                delay(300)
                val message = BookNavigator.fromContext(service.applicationContext) +
                    "提醒，您的听书时长已用尽"
                // The toast is only posted when the TTS engine is ready. Otherwise the message is
                // dropped.
                if (service.ttsEngine.isReady()) {
                    service.mainHandler2.post {
                        android.widget.Toast.makeText(
                            service.applicationContext, message, android.widget.Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
            else -> {
                // 自动连播
                // TTS播放完成后自动切换下一章
                delay(500)
                AppUtils.logDebug("TTS完成: 准备自动切换下一章")
                // The string passed here is a label for the switch reason.
                service.switchToNextChapter("自动连播")
            }
        }
    }
}
