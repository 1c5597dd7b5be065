/*
 * Turns a comment error into an event on the view model's comment event flow, choosing the event
 * type by error code.
 */
package app.reader.tasks

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel

class CommentErrorDispatcher(
    private val kind: Int,
    private val model: BlReaderCommentViewModel
) : suspend (BlErrorResult) -> Unit {
    constructor(model: BlReaderCommentViewModel, continuation: Nothing?, kind: Int) : this(kind, model)

    override suspend fun invoke(source: BlErrorResult) {
        // Only code 20009 yields CommentRejectedEvent, and any other code yields
        // CommentFailedEvent. For example, code 500 becomes a CommentFailedEvent carrying the same
        // message.
        if (source.errorCode == BlReaderCommentViewModel.ERROR_CODE_BIND_PHONE) {
            model._commentEventFlow.emit(CommentRejectedEvent(source.errorMsg!!))
        } else {
            model._commentEventFlow.emit(CommentFailedEvent(source.errorMsg!!))
        }
    }
}
