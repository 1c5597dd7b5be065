/*
 * The audiobook service ticker's periodic report, run on the IO dispatcher: kind 1 sends the play
 * statistics for one report interval of listening.
 */
package tts

import com.teltavik.reader.main.mvvm.tts.service.BlTtsAudioBookService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TtsServiceTask(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val service: BlTtsAudioBookService,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        BlTtsAudioBookService.reportPlayStats(service.reportInterval)
        return Unit
    }
}
