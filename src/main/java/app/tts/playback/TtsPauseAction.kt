/*
 * Picks one of two actions by mode: 0 pauses the player through the media controller, and any
 * other value reports play statistics with the service's timer duration.
 */
package app.tts.playback

import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService

import l7.MediaController2

internal class TtsPauseAction(
    private val mode: Int,
    private val service: BlTtsAudioBookService,
) {
    fun run() {
        when (mode) {
            0 -> {
                // 普通暂停
                (service.player as MediaController2).pause()
            }
            else -> {
                BlTtsAudioBookService.reportPlayStats(service.timerLimit)
            }
        }
    }
}
