/*
 * Posts a comment-loading error to one of the view model's two error LiveData, after tagging the
 * error with a boolean.
 */
package app.reader.tasks

import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel

class CommentErrorPostAction(
    private val kind: Int,
    private val flag: Boolean,
    private val model: BlReaderCommentViewModel
) : suspend (BlErrorResult) -> Unit {
    constructor(flag: Boolean, model: BlReaderCommentViewModel, continuation: Nothing?, kind: Int) : this(kind, flag, model)

    override suspend fun invoke(source: BlErrorResult) {
        // A kind of 0 selects the regular comments error LiveData, and any other value selects the
        // hot comments one.
        val live = if (kind == 0) model._mBookCommentsErrorLiveData else model._mBookHotCommentsErrorLiveData
        source.obj = flag
        live.postValue(source)
    }
}
