/*
 * The answer to a comment vote: the voted reply, or the comment when there is none, takes the new vote
 * state and count, and its row is redrawn. Kind 1 is the comment dialog's list, 2 the comment page's list.
 */
package androidx.compose.runtime

import com.teltavik.reader.main.data.book.BlVoteResult
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import reader.ui.ExpandableAdapter

class m0_2(
    @JvmField val adapter: ExpandableAdapter,
    @JvmField val reply: BlCommentReply?,
    @JvmField val position: Int,
    @JvmField val comment: BlComment,
    @JvmField val kind: Int,
) : (BlVoteResult) -> Unit {

    override fun invoke(result: BlVoteResult) {
        when (kind) {
            1, 2 -> {
                if (reply != null) {
                    reply.hasUp = result.hasUp
                    reply.upCount = result.upCount
                } else {
                    comment.hasUp = result.hasUp
                    comment.upCount = result.upCount
                }
                adapter.notifyItemChanged(position)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
