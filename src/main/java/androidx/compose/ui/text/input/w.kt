/*
 * The book comment list's reply-editor callback (an app class under this name, not part of
 * Compose), built from the CommentAdapter, the replied comment and its child and group rows. A
 * sent reply joins the comment's replies and the list; an edit keeps the unsent text as the draft.
 */
package androidx.compose.ui.text.input

import com.teltavik.reader.main.mvvm.book.fragment.ReplyCommentCallback
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import reader.ui.CommentAdapter

class w(
    @JvmField val adapter: CommentAdapter,
    @JvmField val comment: BlComment,
    @JvmField val childPosition: Int,
    @JvmField val groupPosition: Int
) : ReplyCommentCallback {

    /** The draft key: the same id string CommentAdapter looks drafts up by. */
    private val key: String? get() = comment.cid?.toString()

    override fun onReplyComment(reply: BlCommentReply?) {
        adapter.mContentMap.remove(key)
        if (reply == null) return
        comment.replyList?.add(reply)
        adapter.insertItems(groupPosition + childPosition + 1, mutableListOf<Any?>(reply))
    }

    override fun onPostComment(comment: BlComment?) {
    }

    override fun onCommentEdited(commentId: String?, newText: String?) {
        adapter.mContentMap[key] = newText
    }
}
