/*
 * Sends a new comment through the view model's repository, then wraps the returned comment in a
 * CommentEvent on the shared comment event flow. The comment carries its book, chapter, paragraph,
 * quote and optional parent.
 */
package app.reader.tasks

import kotlinx.coroutines.CoroutineScope
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReaderCommentViewModel

class PostCommentAction(
    private val model: BlReaderCommentViewModel,
    private val bookId: Int,
    private val chapterId: String,
    private val paragraphIndex: Int,
    private val userName: String,
    private val avatarUrl: String,
    private val commentText: String,
    private val quoteText: String,
    private val parentId: Int?,
    private val sign: String
) : suspend (CoroutineScope) -> Unit {
    constructor(
        model: BlReaderCommentViewModel, type: Int, content: String?, score: Int, sourceName: String?, sourceId: String?,
        chapterId: String?, chapterName: String?, paragraphIdx: Int?, paragraphDesc: String?, continuation: Nothing?
    ) : this(
        model, type, content.orEmpty(), score, sourceName.orEmpty(), sourceId.orEmpty(),
        chapterId.orEmpty(), chapterName.orEmpty(), paragraphIdx, paragraphDesc.orEmpty()
    )

    override suspend fun invoke(scope: CoroutineScope) {
        val comment = model.mDataRepository.postComment(
            bookId, chapterId, paragraphIndex, userName, avatarUrl, commentText, quoteText, parentId, sign
        )
        // If postComment throws, the exception propagates and no event is emitted.
        model._commentEventFlow.emit(CommentEvent(comment))
    }
}
