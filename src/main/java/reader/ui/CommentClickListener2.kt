/*
 * Handles taps on a CommentHolder2 row: type 0 opens the commenter's profile, and other types
 * toggle the comment's replies. Expanding adds cached extra replies, then lets
 * ExpandableItemHolder.expandReplies insert the rows. Collapsing removes the rows right after the
 * comment from the adapter's shared items list, so the removed range has to match what expansion
 * inserted.
 */
package reader.ui

import android.app.Activity
import android.view.View
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlItemExpand
import up.BookNavigator

class CommentClickListener2 (
    @JvmField val holder: CommentHolder2,
    @JvmField val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (this.type != 0) {
            val content = holder.item as BlComment?
            if (content == null) return
            if (!content.isExpand) {
                // Expansion happens only while getReplyList is longer than getCommentReplyList;
                // with 3 entries in each, the tap changes nothing.
                if (content.getReplyList().size <= content.getCommentReplyList().size) return
                content.setLoading(true)
                content.addExpandCommentReplyList(content.getCacheMoreCommentReply())
                ExpandableItemHolder.expandReplies(holder)
                content.setLoading(false)
                return
            }

            val expandableAdapter = holder.adapter
            val item = holder.item as BlItemExpand?
            if (item != null && item.isExpand()) {
                val safePosition = holder.getSafePosition()
                val subList = item.getItemSublist()
                item.setExpand(false)
                if (subList.isNullOrEmpty()) {
                    expandableAdapter.notifyItemChanged(safePosition, item)
                } else {
                    val subItems: MutableList<Any?> = ArrayList<Any?>(subList)
                    // With flag false and min 0, nested state is kept, so the count covers every
                    // row still shown. For example, [r1, r2] where r1 shows one child c flattens
                    // to [r1, c, r2], and three rows are removed.
                    ExpandableAdapter.flattenExpanded(subItems, false, 0)
                    expandableAdapter.items!!
                        .subList(safePosition + 1, safePosition + 1 + subItems.size).clear()
                    if (expandableAdapter.useItemNotify) {
                        // Passing item as the payload sends the rebind to bindPayloads.
                        expandableAdapter.notifyItemChanged(safePosition, item)
                        expandableAdapter.notifyItemRangeRemoved(safePosition + 1, subItems.size)
                    } else {
                        expandableAdapter.notifyDataSetChanged()
                    }
                }
            }
            content.setLoading(false)
        } else {
            val content2 = holder.item as BlComment?
            if (content2 != null) {
                BookNavigator.openUserProfile(holder.context as Activity, 1, content2.getCuid()?.toString())
            }
        }
    }
}
