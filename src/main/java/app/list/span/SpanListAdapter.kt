/*
 * Base of the category screen's two lists (CategoryGroupAdapter on the left, CategoryAdapter on the
 * right): the rows, the selected row and the listener a row tap goes to.
 */
package app.list.span

import androidx.recyclerview.widget.RecyclerView

abstract class SpanListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun interface OnItemClickListener {
        fun onItemClick(item: Any?, position: Int)
    }

    var items: List<Any?> = ArrayList()
    var itemClickListener: OnItemClickListener? = null
    var selected = 0

    override fun getItemCount() = items.size
}
