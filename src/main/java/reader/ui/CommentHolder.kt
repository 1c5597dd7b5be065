/*
 * Row of a reply under a comment, in the book's comment list (CommentAdapter) or the reader's
 * (CommentListAdapter). It shows the replier's avatar, name, text, time and likes; the avatar
 * opens the replier's page, the like area likes the reply, a tap answers it (reader list) and a
 * long press opens the comment menu. The last shown reply offers the comment's further replies.
 */
package reader.ui

import android.view.View
import android.widget.TextView
import androidx.compose.material3.y7_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.billing.SuspendTask
import app.coroutine.tasks.CoroutineTask
import app.novel.click.ClickDispatcher
import app.reader.adapter.ItemLongClickListener
import app.ui.common.ImageLoader
import com.teltavik.reader.databinding.BlItemBookCommentReplyBinding
import com.teltavik.reader.databinding.BlItemReaderBookCommentReplyBinding
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CommentHolder(adapter: ExpandableAdapter, @JvmField val binding: ViewBinding) :
    ExpandableItemHolder(adapter, binding) {

    override fun bind(any: Any?) {
        item = any
        val reply = any as? BlCommentReply ?: return
        when (val b = binding) {
            is BlItemReaderBookCommentReplyBinding -> {
                val listAdapter = adapter as CommentListAdapter
                ImageLoader.loadImageWithDefault(b.userHeader, reply.header)
                b.nickname.text = reply.nickname
                b.replyContent.text = replyText(reply)
                CommentListAdapter.bindVoteState(
                    listAdapter, b.commentTime, b.voteUpCountIcon, b.voteUpCount,
                    reply.createdOn, reply.hasUp == true, reply.upCount ?: 0
                )
                b.userHeader.setOnClickListener(ClickDispatcher(this, 5))
                b.voteView.setOnClickListener(ReplyClickListener(this, reply, 0))
                b.root.setOnClickListener(CommentClickListener(this, listAdapter, 2))
                b.root.setOnLongClickListener(ItemLongClickListener(5, this, listAdapter))
                bindMoreReplies(reply, b.moreReplyLayout, b.moreReply, b, 18, 24, 18)
            }
            is BlItemBookCommentReplyBinding -> {
                val bookAdapter = adapter as CommentAdapter
                ImageLoader.loadImageWithDefault(b.ivUserHeader, reply.header)
                b.tvNickname.text = reply.nickname
                b.tvCommentReplyContent.text = replyText(reply)
                bookAdapter.bindCommentStats(
                    b.tvCommentTime, b.ivVoteUpCount, b.tvVoteUpCount,
                    reply.createdOn, reply.hasUp == true, reply.upCount ?: 0
                )
                b.ivUserHeader.setOnClickListener(ClickDispatcher(this, 4))
                b.llVoteView.setOnClickListener {
                    val parentPosition = findParentPosition()
                    val parent = parentAdapter.getItem(parentPosition) as BlComment? ?: return@setOnClickListener
                    bookAdapter.voteComment(parent, reply, parentPosition)
                }
                b.root.setOnLongClickListener(ItemLongClickListener(3, this, bookAdapter))
                bindMoreReplies(reply, b.llMoreReply, b.tvMoreReply, b, 17, 23, 17)
            }
        }
    }

    override fun bindPayloads(list: MutableList<Any?>?, any: Any?) = bind(any)

    /** Likes (or unlikes) the reply in the reader's list; fromIcon tells which part was tapped. */
    fun voteReply(binding: BlItemReaderBookCommentReplyBinding, reply: BlCommentReply, fromIcon: Boolean) {
        val parentPosition = findParentPosition()
        val parent = parentAdapter.getItem(parentPosition) as BlComment? ?: return
        CommentListAdapter.voteComment(adapter as CommentListAdapter, parent, reply, parentPosition)
    }

    /**
     * The last shown reply of a comment that has more replies offers them: a tap shows the
     * spinner (y7_2 [spinner]), CoroutineTask [load] takes the next replies from the comment's
     * cache or the server, they go under this row, and SuspendTask [reset] hides the spinner.
     */
    private fun bindMoreReplies(reply: BlCommentReply, more: View, label: TextView, binding: ViewBinding, spinner: Int, load: Int, reset: Int) {
        val comment = parentAdapter.getItem(findParentPosition()) as? BlComment
        val shown = comment?.getCommentReplyList()
        val hasMore = comment != null && shown!!.lastOrNull() === reply && comment.replyCount > shown.size
        more.visibility = if (hasMore) View.VISIBLE else View.GONE
        label.text = id.StringUtils.convert("展开更多回复")
        more.setOnClickListener {
            val owner = context as? LifecycleOwner
            if (comment == null || owner == null || reply.isLoading) return@setOnClickListener
            reply.setLoading(true)
            owner.lifecycleScope.launch {
                (y7_2(binding, null, spinner) as suspend CoroutineScope.() -> Unit).invoke(this)
                @Suppress("UNCHECKED_CAST")
                val replies = CoroutineTask(comment, adapter, load).invoke(null) as List<BlCommentReply>?
                if (!replies.isNullOrEmpty()) {
                    comment.addExpandCommentReplyList(replies)
                    // The row may show another item by now: the reply's own place counts.
                    val position = adapter.items!!.indexOfFirst { it === reply }
                    adapter.items!!.addAll(position + 1, replies)
                    adapter.notifyItemChanged(position)
                    adapter.notifyItemRangeInserted(position + 1, replies.size)
                }
                with(SuspendTask(reset, reply, binding)) { run() }
            }
        }
    }

    private fun replyText(reply: BlCommentReply): String {
        val to = reply.replyToNickname
        return if (to.isNullOrEmpty()) reply.content ?: "" else "回复 $to：${reply.content ?: ""}"
    }
}
