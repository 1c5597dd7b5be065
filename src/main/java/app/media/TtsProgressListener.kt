/*
 * Connects Android text-to-speech callbacks to TtsController and the audiobook service. Utterance
 * ids carry the hash of the controller's current text and a segment index, as in "12345_3".
 * Callbacks whose hash does not match the current text are ignored, so utterances from earlier
 * text have no effect. onStart records the segment, publishes its character range to
 * PlaybackState2 and queues the next segment. onDone notifies the listener after the last segment,
 * and onError pauses the player.
 */
package app.media

import android.speech.tts.UtteranceProgressListener
import app.tts.util.AppUtils
import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService

class TtsProgressListener(private val controller: TtsController) :
    UtteranceProgressListener() {
    override fun onStart(utteranceId: String?) {
        // A split limit of 2 keeps everything after the first underscore as the index part.
        val parts = utteranceId?.split("_".toRegex(), 2)?.toTypedArray()
        if (parts != null && parts.isNotEmpty()) {
            val hash = parts[0].toInt()
            if (controller.currentText != null && controller.currentText.hashCode() == hash) {
                if (parts.size > 1) controller.currentIndex = parts[1].toInt()
                controller.listener?.let { listener ->
                    val text =
                        controller.currentText
                    // Bounds mark segment starts: bounds [0, 120, 250] at index 1 give position
                    // 120 and end 249, and a missing next bound gives an end of -1.
                    val position = controller.segmentBounds?.getOrNull(controller.currentIndex) ?: 0
                    val endPosition =
                        (controller.segmentBounds?.getOrNull(controller.currentIndex + 1)
                            ?: 0) - 1
                    // While the title is being spoken, the minimum position is the negated text
                    // length and the position and progress are zeroed; otherwise the segment's
                    // start and end are published.
                    if ((listener.c as BlTtsAudioBookService).speakingTitle) {
                        PlaybackState2.minPosition =
                            if (text != null) -text.length else 0
                        PlaybackState2.setPosition(0)
                        PlaybackState2.readProgress = 0
                        listener.a = -1
                        (listener.c as BlTtsAudioBookService).sendPositionUpdate()
                    } else {
                        PlaybackState2.minPosition = position
                        PlaybackState2.setPosition(endPosition)
                        PlaybackState2.readProgress = 1
                        (listener.c as BlTtsAudioBookService).sendPositionUpdate()
                    }
                    if (listener.b == null) {
                        listener.b = text
                        AppUtils.logDebug(
                            "进度: 首段文本 (pos=" + position + ", 章节=" + PlaybackState2.getChapterTitle() + "): " + text
                                ?.take(
                                    10
                                ) + "..."
                        )
                    }
                    // 进度保存：位置变化超过 100 字符或文本变化时记录并保存
                    if (position - listener.a > 100 || listener.b != text) {
                        AppUtils.logDebug("进度保存: 章节=" + PlaybackState2.getChapterIndex() + "(" + PlaybackState2.getChapterTitle() + "), 位置=" + position)
                        PlaybackState2.launchPlayback((listener.c as BlTtsAudioBookService).serviceScope)
                        listener.a = position
                        listener.b = text
                    }
                }
                // Each segment goes to the engine as soon as the one before it starts, which keeps
                // one utterance queued ahead, and nothing is queued past the last segment.
                val next = controller.currentIndex + 1
                if (next < controller.segmentCount) {
                    controller.speakSegment(
                        next,
                        controller.getSegmentText(next)
                    )
                }
            }
        }
    }

    override fun onDone(utteranceId: String?) {
        val parts = utteranceId?.split("_".toRegex(), 2)?.toTypedArray()
        if (parts != null && parts.isNotEmpty()) {
            val hash = parts[0].toInt()
            if (controller.currentText != null && controller.currentText.hashCode() == hash) {
                // A pending stop consumes exactly one matching onDone and clears the flag; only
                // without one does finishing the last segment clear the bounds and notify the
                // listener.
                if (controller.stopRequested) {
                    controller.stopRequested = false
                } else if (controller.currentIndex == controller.segmentCount - 1) {
                    controller.segmentBounds = null
                    controller.listener?.x()
                }
            }
        }
    }

    override fun onError(utteranceId: String?) {
        // Errors are not checked against the current text, so any engine error pauses the
        // service's player whenever a listener is set.
        controller.listener?.let { listener ->
            AppUtils.logDebug("TTS错误: 引擎报错，暂停播放")
            (listener.c as BlTtsAudioBookService).player.pause()
        }
    }
}
