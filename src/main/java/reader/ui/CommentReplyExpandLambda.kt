/*
 * Applies a fetched reply list to a comment. A non-empty list is recorded on the comment, the
 * comment's row is refreshed with payload 1, and the replies are inserted below it; a null or
 * empty list changes nothing. Mode 0 targets a CommentAdapter and other modes a
 * CommentListAdapter, and the holder must be a CommentViewHolder.
 */
package reader.ui

import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import kotlinx.coroutines.CoroutineScope

class CommentReplyExpandLambda(
    val item: BlComment,
    val adapter: ExpandableAdapter,
    val holder: CommentHolder,
    val mode: Int,
) : suspend (CoroutineScope, List<BlCommentReply>?) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, replyList: List<BlCommentReply>?) {
        when (mode) {
            0 -> {
                val commentAdapter = adapter as CommentAdapter
                val commentHolder: CommentHolder = holder
                if (replyList != null && !replyList.isEmpty()) {
                    item.addExpandCommentReplyList(replyList)
                    commentAdapter.notifyItemChanged(commentHolder.getSafePosition(), 1)
                    // Insertion starts one row past the comment, so a comment at position 4 gets
                    // its replies at 5 onward.
                    commentAdapter.insertItems(commentHolder.getSafePosition() + 1, replyList.toMutableList<Any?>())
                }
            }
            else -> {
                val commentListAdapter = adapter as CommentListAdapter
                val commentHolder: CommentHolder = holder
                if (replyList != null && !replyList.isEmpty()) {
                    item.addExpandCommentReplyList(replyList)
                    commentListAdapter.notifyItemChanged(commentHolder.getSafePosition(), 1)
                    commentListAdapter.insertItems(commentHolder.getSafePosition() + 1, replyList.toMutableList<Any?>())
                }
            }
        }
    }
}
