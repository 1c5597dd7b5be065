/*
 * Acts on the outcome of a content load. On success it sets a freshly built media item and, if the
 * service was playing, restarts reading. When a purchase is needed it pauses and sends a need-buy
 * event. Any other result pauses and logs.
 */
package app.tts.playback

import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService

import app.media.LoadResult
import app.media.LoadState
import app.media.LoadSuccess
import app.media.MediaEvent
import app.media.NeedPurchase

import app.tts.util.AppUtils

import l7.MediaController2

internal class TtsLoadResultHandler(
    private val immediate: Int,
    private val service: BlTtsAudioBookService,
) : (LoadResult) -> Unit {
    override fun invoke(result: LoadResult) {
        when (result) {
            LoadSuccess -> {
                (service.player as MediaController2).setMediaItem(service.buildMediaItem())
                if (service.isPlaying) {
                    // An immediate value of zero or less passes true to startReading, and a
                    // positive value passes false.
                    service.startReading(immediate <= 0)
                }
            }
            NeedPurchase -> {
                AppUtils.logDebug("加载结果: 需要购买")
                (service.player as MediaController2).pause()
                service.sendEvent(
                    MediaEvent(
                        LoadState.STATE_NEED_BUY,
                        null,
                        0,
                    ),
                )
            }
            else -> {
                // Every other result pauses playback like the purchase case, but sends no event.
                AppUtils.logDebug("加载结果: 其他异常=$result")
                (service.player as MediaController2).pause()
            }
        }
    }
}
