/*
 * A coroutine body of the reader comment view model, under the name its code gives it (not part
 * of Compose). Kind 2 sends a reply to a comment (cid) or to a reply (rid) and hands the new
 * reply to the view model's comment events.
 */
package androidx.compose.foundation.text.input.internal

import app.api2.ReaderApi
import app.reader.tasks.ReplyEvent
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel
import kotlinx.coroutines.CoroutineScope

class c_2(
    @JvmField val target: Any?,
    @JvmField val content: String?,
    @JvmField val cid: Int?,
    @JvmField val rid: Int?,
    @Suppress("UNUSED_PARAMETER") continuation: Nothing?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                val vm = target as BlReaderCommentViewModel
                val repository = vm.mDataRepository
                val reply = repository.request { repository.apiService(ReaderApi::class.java).replyToComment(content.orEmpty(), cid, rid) }
                vm._commentEventFlow.emit(ReplyEvent(reply))
            }
        }
    }
}
