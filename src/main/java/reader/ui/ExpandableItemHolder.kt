/*
 * Base holder for rows of ExpandableAdapter's flat list. The adapter stores the row's object in
 * item, then calls bind or bindPayloads, which subclasses implement. getSafePosition and
 * findParentPosition let click handlers locate rows even during updates. expandReplies edits the
 * adapter's shared items list directly: it puts a group's flattened children right after the group
 * row, then sends notifications that match the change.
 */
package reader.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.teltavik.reader.main.mvvm.read.comment.BlItemExpand

abstract class ExpandableItemHolder(
    @JvmField val adapter: ExpandableAdapter,
    viewBinding: ViewBinding
) : RecyclerView.ViewHolder(
    viewBinding.root
) {
    @JvmField
    val context: Context

    @JvmField
    val parentAdapter: ExpandableAdapter

    @JvmField
    var item: Any? = null

    init {
        // The adapter sets its context when it is attached to a RecyclerView, so a holder built
        // before that throws here.
        context = adapter.context!!
        parentAdapter = adapter
    }

    abstract fun bind(any: Any?)
    abstract fun bindPayloads(list: MutableList<Any?>?, any: Any?)

    /** Returns the position of the group whose sub-list contains this holder's item, or -1. */
    fun findParentPosition(): Int {
        val pos = getSafePosition()
        // For example, with items [G, a, b] where b is at 2 and in G's sublist, index 1 is passed
        // over as a non-group and 0 is returned. A null row ends the scan.
        for (i in pos - 1 downTo 0) {
            val pItems = adapter.items
            if (pItems == null) break
            var item: Any? = null
            if (i >= 0) {
                item = if (i >= pItems.size) null else pItems[i]
            }
            if (item == null) break
            if (item is BlItemExpand) {
                val subList = item.getItemSublist()
                if (subList != null && subList.contains(this.item)) {
                    return i
                }
            }
        }
        return -1
    }

    fun getSafePosition(): Int {
        val position: Int
        // bindingAdapterPosition is -1 while an adapter update is pending, so the last laid-out
        // index is used in its place.
        position = if (bindingAdapterPosition == -1) {
            layoutPosition
        } else {
            bindingAdapterPosition
        }
        return position
    }

    companion object {
        @JvmStatic
        fun expandReplies(holder: ExpandableItemHolder) {
            val adapter: ExpandableAdapter = holder.adapter
            val item: BlItemExpand = holder.item as BlItemExpand? ?: return
            if (item.isExpand) return
            val position: Int = holder.getSafePosition()
            val sublist = item.getItemSublist()
            // The flag is set before the empty check, so a group with no children still becomes
            // expanded and is only redrawn.
            item.setExpand(true)
            if (sublist.isNullOrEmpty()) {
                adapter.notifyItemChanged(position)
                return
            }
            val subItems: MutableList<Any?> = ArrayList<Any?>(sublist.toMutableList())
            // With min 0 the flag is not applied, so nested groups keep their own state and only
            // their visible rows are inserted; collapse later removes the same count.
            ExpandableAdapter.flattenExpanded(subItems, true, 0)
            val items = adapter.items
            val insertPos = position + 1
            items!!.addAll(insertPos, subItems)
            if (adapter.useItemNotify) {
                adapter.notifyItemChanged(position)
                adapter.notifyItemRangeInserted(insertPos, subItems.size)
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }
}
