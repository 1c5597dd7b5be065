/*
 * Base adapter that keeps one flat, mutable items list, where each BlItemExpand group is directly
 * followed by its visible descendants. insertItems and setItems pass new data through flatten, so
 * expanded groups bring their children along, and then send the matching notification. Holders
 * read and change the same list when they expand or collapse. The RecyclerView and Context are
 * captured on attach. Binding is fixed here: the row object goes into holder.item, and subclasses
 * only supply holder rendering.
 */
package reader.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.main.mvvm.read.comment.BlItemExpand
import app.tasks2.CallbackTask

abstract class ExpandableAdapter : RecyclerView.Adapter<ExpandableItemHolder>() {

    /**
     * Set on attach; while null, insertItems skips its posted follow-up.
     */
    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var context: Context? = null

    @JvmField
    var items: MutableList<Any?>? = null

    /**
     * Read by holders to choose range notifications over a full refresh.
     */
    @JvmField
    val useItemNotify = true

    /**
     * An index of -1 or one past the end appends. Null or empty input changes nothing. The input
     * is copied first, so flattening never rearranges the caller's list.
     */
    fun insertItems(index: Int, itemList: MutableList<Any?>?) {
        var pos = index
        var newList = itemList
        if (newList.isNullOrEmpty()) return
        newList = newList.toMutableList()
        var curItems = items
        // First load: the flattened copy becomes items. Flattening again is harmless, because
        // children that already follow their group are skipped as duplicates.
        if (curItems == null) {
            flatten(newList)
            if (newList is ArrayList<*>) {
                flattenExpanded(newList, null, 0)
            } else {
                newList = newList.toMutableList()
                flatten(newList)
            }
            items = newList
            notifyDataSetChanged()
            notifyDataSetChanged()
            return
        }
        // An existing but empty list is filled, then fully refreshed instead of range-notified.
        if (curItems.isEmpty()) {
            val target = items
            if (target != null) {
                flatten(newList)
                target.addAll(newList)
                notifyDataSetChanged()
            }
            return
        }
        // For example, with 5 items, index 7 becomes 5 and appends, while index 2 inserts at 2.
        // The notified count is the flattened size, so it includes the children of expanded
        // groups.
        if (pos == -1 || curItems.size < pos) {
            pos = curItems.size
            flatten(newList)
            curItems.addAll(newList)
        } else {
            flatten(newList)
            curItems.addAll(pos, newList)
        }
        notifyItemRangeInserted(pos, newList.size)
        val recyclerView = this.recyclerView
        if (recyclerView != null) {
            // Posting queues the task on the view's UI thread, so it runs after this method
            // returns.
            recyclerView.post(CallbackTask(this, 8))
        }
    }

    /**
     * Returns null when there is no list or the index is out of range, including negative indexes.
     */
    fun getItem(index: Int): Any? {
        val list = items
        if (list == null) return null
        return list.getOrNull(index)
    }

    /**
     * Creates the list on demand. setItems only fills an existing list, so if items is still null
     * its data is not kept.
     */
    fun ensureItems(): ArrayList<Any?> {
        if (items == null) {
            items = ArrayList<Any?>()
        }
        return items as ArrayList<Any?>
    }

    fun setItems(newItems: MutableList<Any?>?) {
        var cloned: MutableList<Any?>? = null
        if (!newItems.isNullOrEmpty()) {
            cloned = newItems.toMutableList()
        }
        // The current list is cleared and refilled in place rather than replaced, so any reference
        // to it held elsewhere stays valid.
        if (items != null) {
            items!!.clear()
        }
        if (cloned != null) {
            val each = items
            if (each != null) {
                flatten(cloned)
                each.addAll(cloned)
            }
        }
        notifyDataSetChanged()
    }

    final override fun getItemCount(): Int {
        return if (items != null) items!!.size else 0
    }

    /**
     * A context set earlier is kept; the RecyclerView's context is used only as a fallback.
     */
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (context == null) {
            context = recyclerView.context
        }
    }

    final override fun onBindViewHolder(holder: ExpandableItemHolder, position: Int) {
        val item = getItem(position)
        holder.item = item
        holder.bind(item)
    }

    /**
     * A non-empty payload list, such as the item passed with notifyItemChanged by collapse, goes
     * to bindPayloads without reassigning holder.item.
     */
    final override fun onBindViewHolder(holder: ExpandableItemHolder, position: Int, payloads: MutableList<Any?>) {
        if (payloads.isNotEmpty()) {
            holder.bindPayloads(payloads, getItem(position))
            return
        }
        val item = getItem(position)
        holder.item = item
        holder.bind(item)
    }

    companion object {
        /**
         * Rebuilds [itemList] in place: each group is followed by its sub-items when expanded,
         * items already added as part of the previous group's sub-items are skipped.
         */
        @JvmStatic
        fun flattenExpanded(
            itemList: MutableList<Any?>,
            flagExpand: Boolean?,
            defaultExpandMin: Int
        ): MutableList<Any?> {
            if (!itemList.isNullOrEmpty()) {
                val sourceCopy: MutableList<Any?> = ArrayList(itemList)
                itemList.clear()
                var subList: MutableList<Any?>? = null
                var groupPosition = 0
                // A null flagExpand keeps each group's own isExpand. Otherwise the flag is applied
                // while defaultExpandMin is nonzero. A positive budget shrinks by one per level:
                // with 2, groups and their children get the flag and grandchildren keep their own
                // state. A negative budget applies the flag at every depth.
                item@ for (src in 0..<sourceCopy.size) {
                    val item: Any? = sourceCopy[src]
                    // Dedup runs only right after a group with a sublist. Items identical to rows
                    // already emitted are dropped, and the group's subList stays in force across
                    // skipped rows.
                    if (subList != null) {
                        for (target in itemList) {
                            if (item === target) continue@item
                        }
                    }
                    itemList.add(item)
                    if (item is BlItemExpand) {
                        val expandItem: BlItemExpand = item
                        // groupPosition counts only rows kept at this level. For example, [G1, c1,
                        // G2] with c1 under an expanded G1 gives G1 0 and G2 1.
                        expandItem.setItemGroupPosition(groupPosition)

                        var expandMin = defaultExpandMin
                        if (flagExpand != null && defaultExpandMin != 0) {
                            expandItem.isExpand = flagExpand
                            if (defaultExpandMin > 0) {
                                expandMin--
                            }
                        }

                        subList = expandItem.getItemSublist() as MutableList<Any?>?
                        if (!subList.isNullOrEmpty()) {
                            if (expandItem.isExpand() || (defaultExpandMin != 0 && flagExpand != null)) {
                                val flattened = flattenExpanded(
                                    subList.toMutableList(),
                                    flagExpand,
                                    expandMin
                                )
                                itemList.addAll(flattened)
                            }
                        } else if (!expandItem.isExpand() && defaultExpandMin == 0) {
                            expandItem.setExpand(true)
                            val defaultSubList = expandItem.addDefaultExpandItemSubList()
                            if (defaultSubList != null) {
                                itemList.addAll(
                                    flattenExpanded(
                                        defaultSubList.toMutableList(),
                                        true,
                                        0
                                    )
                                )
                            }
                        }
                    } else {
                        // After a plain item, the following rows are no longer checked for
                        // duplicates.
                        subList = null
                    }
                    groupPosition++
                }
            }
            return itemList
        }

        @JvmStatic
        fun flatten(itemList: MutableList<Any?>) {
            flattenExpanded(itemList, null, 0)
        }

        @JvmStatic
        fun scrollToTop(adapter: ExpandableAdapter?) {
            val recyclerView = adapter!!.recyclerView
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // scrollToPosition(0) only brings the first row into view; the offset call
                    // also pins its top edge to the list's top.
                    layoutManager.scrollToPositionWithOffset(0, 0)
                }
            }
        }
    }
}
