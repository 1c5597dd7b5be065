/*
 * Row of a comment, in the book's comment list (CommentAdapter) or the reader's
 * (CommentListAdapter). It shows the commenter's avatar, name, score, text, time and likes, and a
 * "more replies" switch when the comment has replies not yet shown. The avatar opens the
 * commenter's page, the like area likes the comment, a tap answers it and a long press opens the
 * comment menu.
 */
package reader.ui

import android.view.View
import androidx.viewbinding.ViewBinding
import app.reader.adapter.ItemLongClickListener
import app.ui.common.ImageLoader
import com.teltavik.reader.databinding.BlItemBookCommentBinding
import com.teltavik.reader.databinding.BlItemReaderBookCommentBinding
import com.teltavik.reader.main.mvvm.read.comment.BlComment

class CommentHolder2(adapter: ExpandableAdapter, @JvmField val binding: ViewBinding) :
    ExpandableItemHolder(adapter, binding) {

    override fun bind(any: Any?) {
        item = any
        val comment = any as? BlComment ?: return
        val score = comment.score ?: 0
        val hasMore = comment.isExpand || comment.getReplyList().size > comment.getCommentReplyList().size
        val moreText = id.StringUtils.convert(if (comment.isExpand) "收起回复" else "展开更多回复")
        when (val b = binding) {
            is BlItemReaderBookCommentBinding -> {
                val listAdapter = adapter as CommentListAdapter
                ImageLoader.loadImageWithDefault(b.userHeader, comment.header)
                b.nickname.text = comment.nickname
                b.readerComment.text = comment.content
                showScore(score, b.scoreLayout, listOf(b.vote1, b.vote2, b.vote3, b.vote4, b.vote5))
                CommentListAdapter.bindVoteState(
                    listAdapter, b.commentTime, b.voteUpCountIcon, b.voteUpCount,
                    comment.createdOn, comment.hasUp == true, comment.upCount ?: 0
                )
                b.moreReplyLayout.visibility = if (hasMore) View.VISIBLE else View.GONE
                b.moreReply.text = moreText
                b.userHeader.setOnClickListener(CommentClickListener2(this, 0))
                b.moreReplyLayout.setOnClickListener(CommentClickListener2(this, 1))
                b.voteView.setOnClickListener(CommentActionClickListener(this, listAdapter, 0))
                b.root.setOnClickListener(CommentActionClickListener(this, listAdapter, 1))
                b.root.setOnLongClickListener(ItemLongClickListener(6, this, listAdapter))
            }
            is BlItemBookCommentBinding -> {
                val bookAdapter = adapter as CommentAdapter
                ImageLoader.loadImageWithDefault(b.userHeader, comment.header)
                b.nickname.text = comment.nickname
                b.readerComment.text = comment.content
                showScore(score, b.scoreLayout, listOf(b.vote1, b.vote2, b.vote3, b.vote4, b.vote5))
                bookAdapter.bindCommentStats(
                    b.commentTime, b.voteUpCountIcon, b.voteUpCount,
                    comment.createdOn, comment.hasUp == true, comment.upCount ?: 0
                )
                b.moreReplyLayout.visibility = if (hasMore) View.VISIBLE else View.GONE
                b.moreReply.text = moreText
                b.userHeader.setOnClickListener(CommentClickListener2(this, 0))
                b.moreReplyLayout.setOnClickListener(CommentClickListener2(this, 1))
                b.voteViewLayout.setOnClickListener { bookAdapter.voteComment(comment, null, getSafePosition()) }
                b.root.setOnClickListener {
                    bookAdapter.openPostComment(comment, comment.cid, null, comment.nickname, comment.content, getSafePosition(), -1)
                }
                b.root.setOnLongClickListener(ItemLongClickListener(4, this, bookAdapter))
            }
        }
    }

    override fun bindPayloads(list: MutableList<Any?>?, any: Any?) = bind(any)

    /** The score row shows only for a scored comment; the first score stars are lit. */
    private fun showScore(score: Int, layout: View, stars: List<View>) {
        layout.visibility = if (score > 0) View.VISIBLE else View.GONE
        stars.forEachIndexed { index, star -> star.isSelected = index < score }
    }
}
