/*
 * A comment's long-press menu callback (an app class under this name, not part of the ads
 * library). g gets the chosen menu code: 0 opens the reply editor for the pressed comment or
 * reply, 1 votes on it, any other code reports it. Kind 5 serves the book page's CommentAdapter,
 * kind 6 the reader's CommentListAdapter.
 */
package com.google.android.gms.internal.ads

import androidx.fragment.app.FragmentActivity
import app.ui.common.TipDialog
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply
import reader.ui.CommentAdapter
import reader.ui.CommentListAdapter

class x3_2(
    @JvmField val reply: BlCommentReply?,
    @JvmField val adapter: Any,
    @JvmField val comment: BlComment,
    @JvmField val position: Int,
    @JvmField val activity: FragmentActivity,
    @JvmField val kind: Int
) {
    fun g(code: Int) {
        when (code) {
            0 -> {
                val cid = reply?.cid ?: comment.cid
                val rid = reply?.rid
                val nickname = reply?.nickname ?: comment.nickname
                val quote = reply?.content ?: comment.content
                if (kind == 5) {
                    (adapter as CommentAdapter).openPostComment(comment, cid, rid, nickname, quote, position, 0)
                } else {
                    CommentListAdapter.showReplyInput(adapter as CommentListAdapter, comment, cid, rid, nickname, quote, position, 0)
                }
            }
            1 -> if (kind == 5) {
                (adapter as CommentAdapter).voteComment(comment, reply, position)
            } else {
                CommentListAdapter.voteComment(adapter as CommentListAdapter, comment, reply, position)
            }
            else -> TipDialog.showSystemToast(activity, "举报成功")
        }
    }
}
