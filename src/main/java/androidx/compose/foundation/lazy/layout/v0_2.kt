/*
 * The reader comment list's reply-editor callback (an app class under this name, not part of
 * Compose): c is the CommentListAdapter, d the replied comment, b its row, a the reply's row
 * within it and e the draft key. A sent reply joins the comment's replies and its row; an edit
 * keeps the unsent text as the draft under e.
 */
package androidx.compose.foundation.lazy.layout

import com.teltavik.reader.main.mvvm.book.fragment.ReplyCommentCallback
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import reader.ui.CommentListAdapter

class v0_2 : ReplyCommentCallback {
    @JvmField
    var a = 0

    @JvmField
    var b = 0

    @JvmField
    var c: CommentListAdapter? = null

    @JvmField
    var d: BlComment? = null

    @JvmField
    var e: String? = null

    override fun onReplyComment(reply: BlCommentReply?) {
        val adapter = c ?: return
        adapter.commentTextCache.remove(e)
        if (reply == null) return
        d?.replyList?.add(reply)
        adapter.insertItems(b + a + 1, mutableListOf<Any?>(reply))
    }

    override fun onPostComment(comment: BlComment?) {
    }

    override fun onCommentEdited(commentId: String?, newText: String?) {
        c?.commentTextCache?.set(e, newText ?: "")
    }
}
