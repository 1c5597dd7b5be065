/*
 * Routes player callbacks into the audiobook service. Playing-state changes update the service and
 * notify it. Errors and speed, pitch and volume changes are only logged. Two playback states
 * trigger recovery work: on the ready state the TTS engine is reinitialized under the service lock
 * if it is not ready, and on the ended state a one-shot flag ensures the end handler is posted
 * only once.
 */
package app.tts.playback

import android.util.Log

import app.media.TtsSpeechListener

import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService

import v2.PlaybackError
import v2.PlaybackParameters
import v2.PlayerEventListener

internal class TtsPlayerListener(
    private val service: BlTtsAudioBookService,
) : PlayerEventListener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // The stored flag is what TtsLoadResultHandler later reads to decide whether to resume
        // reading after a load succeeds.
        service.isPlaying = isPlaying
        service.handlePlayToggle(isPlaying)
    }

    override fun onPlayerError(error: PlaybackError) {
        Log.e(service.tag, "errorCode=${error.errorCode} msg=${error.message}")
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        Log.d(
            service.tag,
            "speed=${playbackParameters.speed} pitch=${playbackParameters.pitch}",
        )
    }

    override fun onVolumeChanged(volume: Float) {
        Log.d(service.tag, "volume=$volume")
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // 播放器就绪: TTS 引擎未就绪时重新初始化
            3 -> {
                // Locking on the service keeps two ready events from reinitializing the engine at
                // the same time.
                synchronized(service) {
                    if (!service.ttsEngine.isReady()) {
                        val engine = service.ttsEngine
                        // The engine reports to the service: trouble becomes an event for the
                        // screen, and the end of each text moves the reading on.
                        val listener = TtsSpeechListener(service)
                        try {
                            // An existing tts instance is shut down first so that initialize
                            // starts from a fresh engine.
                            if (engine.tts != null) {
                                engine.release()
                            }
                            engine.context = service.applicationContext
                            engine.listener = listener
                            engine.init()
                        } catch (e: Exception) {
                            // Any exception from shutdown or initialization goes to the engine's
                            // own error handler instead of escaping the player callback.
                            engine.queryEngines()
                        }
                    }
                }
            }

            // 播放结束
            4 -> {
                // released2 is a one-shot guard: once it is set, later end events do nothing, and
                // onPlaybackEnded is deferred to the main handler.
                if (!service.released2) {
                    service.released2 = true
                    service.mainHandler2.post {
                        service.onPlaybackEnded()
                    }
                }
            }
        }
    }
}
