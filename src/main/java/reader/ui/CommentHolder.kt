/*
 * Row of a reply under a comment, in the book's comment list (CommentAdapter) or the reader's
 * (CommentListAdapter). It shows the replier's avatar, name, text, time and likes; the avatar
 * opens the replier's page, the like area likes the reply, a tap answers it (reader list) and a
 * long press opens the comment menu.
 */
package reader.ui

import androidx.viewbinding.ViewBinding
import app.novel.click.ClickDispatcher
import app.reader.adapter.ItemLongClickListener
import app.ui.common.ImageLoader
import com.teltavik.reader.databinding.BlItemBookCommentReplyBinding
import com.teltavik.reader.databinding.BlItemReaderBookCommentReplyBinding
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply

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

    private fun replyText(reply: BlCommentReply): String {
        val to = reply.replyToNickname
        return if (to.isNullOrEmpty()) reply.content ?: "" else "回复 $to：${reply.content ?: ""}"
    }
}
