/*
 * Spans of the category tag grid (6 columns): a title takes the whole row, a tag with a cover half
 * of it and any other tag a third, the sizes LinkageItemDecoration lays out.
 */
package app.category

import androidx.recyclerview.widget.GridLayoutManager
import com.teltavik.reader.main.mvvm.category.fragment.BlLinkageRecyclerView
import com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryItemInfo

class LinkageSpanSizeLookup(private val linkageView: BlLinkageRecyclerView) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val row = linkageView.childItems.getOrNull(position) as BlCategoryItemInfo? ?: return 6
        return when {
            row.tag == null -> 6
            row.isLastInGroup -> 3
            else -> 2
        }
    }
}
