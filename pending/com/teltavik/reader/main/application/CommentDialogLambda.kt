/*
 * Opens either the comment input editor or the comment list dialog for a reading page. The comment
 * count is read through a shared Ref at invoke time, so a value the caller sets after construction
 * is the one used. invoke expects a FragmentActivity and always returns Unit.
 */
package com.teltavik.reader.main.application

import androidx.compose.foundation.lazy.layout.s0_2
import androidx.fragment.app.FragmentActivity
import androidx.media3.session.c0_2
import com.teltavik.reader.main.data.book.BlCommentCount
import com.teltavik.reader.main.data.book.BlMiReadingContent
import app.util3.CompatUtils
import commentinput.CommentEditor
import kotlin.jvm.internal.Ref

class CommentDialogLambda(
    val commentRef: Ref.ObjectRef<BlCommentCount?>,
    val preferDialog: Boolean,
    val bookCtx: ReadingCommentCache,
    val bookTag: String,
    val pageTag: String,
    val readingContent: BlMiReadingContent,
    val position: Int
) : Function1<Any, Any> {

    override fun invoke(view: Any): Any {
        val v = view as FragmentActivity

        fun doAction(activity: FragmentActivity) {
            // The element is force-unwrapped, so the Ref must hold a non-null count before invoke.
            // A count of zero or less, or preferDialog set to true, leads to the input editor, and
            // only a positive count with preferDialog false opens the dialog.
            if (commentRef.element!!.nComments <= 0 || this.preferDialog) {
                val comment = commentRef.element!!
                val bookId = bookCtx.bookId
                val sourceId = bookCtx.sourceId
                // The chapter id is looked up in loadedKeys by the count's editTag, and a missing
                // key gives null.
                val chapterId = bookCtx.loadedKeys[comment.editTag]
                val callback = s0_2()
                callback.b = this.bookCtx
                callback.c = this.readingContent
                callback.a = this.position
                CommentEditor.showCommentInput(activity, comment, bookId, sourceId, chapterId, this.bookTag, this.pageTag, false, callback)
                return@doAction
            }

            CompatUtils.showCommentDialog(activity, commentRef.element!!, bookCtx.bookId, bookCtx.sourceId, bookTag, pageTag, c0_2(bookCtx, readingContent, position, 6))
        }

        doAction(v)
        return Unit
    }
}
