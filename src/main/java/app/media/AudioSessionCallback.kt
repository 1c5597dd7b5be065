/*
 * Receives custom session commands and republishes their arguments on MediaControllerManager's
 * flows. Every command, recognised or not, is answered with an immediate t4(0) result. c calls the
 * controller's u and then clears the manager's controller and connection fields.
 */
package app.media

import android.os.Bundle
import androidx.media3.session.p4_2
import androidx.media3.session.t4
import androidx.media3.session.MediaController
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.session.z_2
import reward.ad.tts.RewardPromptObserver

@Suppress("DEPRECATION")
class AudioSessionCallback : MediaController.Listener {

    override fun onCustomCommand(
        controller: z_2,
        command: p4_2,
        args: Bundle
    ): ListenableFuture<t4> {
        when (command.customAction) {

            // 播放状态
            "AUDIO_PLAYER_STATUS_UPDATE" -> {
                val status = args.getInt("playerStatus", -1)
                // A missing playerStatus defaults to -1 and, like any other index outside
                // PlaybackState.all, is ignored.
                if (status in PlaybackState.all.indices) {
                    val state = PlaybackState.all[status]
                    // A stopped player also clears the pending reward prompt held on
                    // RewardPromptObserver.
                    if (state == PlaybackState.STATE_STOPPED) {
                        RewardPromptObserver.pendingEvent = null
                        RewardPromptObserver.lastEvent = null
                        RewardPromptObserver.lastEventTime = 0L
                    }
                    MediaControllerManager._playState.tryEmit(state)
                }
            }

            // 定时关闭
            "AUDIO_TIMER_UPDATE" -> {
                MediaControllerManager._position.tryEmit(args.getLong("timerSeconds", 0L))
            }

            // 可用时长
            "AUDIO_AVAILABLE_TIME_UPDATE" -> {
                MediaControllerManager._duration.tryEmit(
                    args.getLong("availableTime", 0L)
                )
            }

            // 事件
            "AUDIO_EVENT" -> {
                // A missing value, or one that is not a MediaEvent, is dropped by the safe cast.
                val event = args.getSerializable("event") as? MediaEvent
                event?.let {
                    MediaControllerManager._eventsFlow.tryEmit(it)
                }
            }

            "AUDIO_POSITION_UPDATE" -> {
                MediaControllerManager.positionUpdates.tryEmit(Unit)
            }
        }

        return Futures.immediateFuture(t4(0))
    }

    override fun onDisconnected(controller: z_2) {
        // controller.u() runs before the manager drops its reference, and resetState runs after
        // the fields are reset.
        controller.release()
        MediaControllerManager.mediaController = null

        // Reset the connection state
        MediaControllerManager.connectRequested.set(false)
        MediaControllerManager.playbackState = 1
        MediaControllerManager.connecting = false
        MediaControllerManager.ready = false

        MediaControllerManager.resetStateToNone()
    }
}
