/*
 * Not an ad client: the app's own listener that the obfuscator named so. Kind 6 is the tap on a
 * group in the category screen's left list: the group is selected and the right list moves to that
 * group's title.
 */
package client

import androidx.recyclerview.widget.LinearLayoutManager
import app.category.adapter.CategoryGroupAdapter
import app.list.span.SpanListAdapter
import com.teltavik.reader.main.mvvm.category.fragment.BlLinkageRecyclerView

class AdClient(
    private val kind: Int,
    private val linkageView: BlLinkageRecyclerView,
    private val groupAdapter: CategoryGroupAdapter
) : SpanListAdapter.OnItemClickListener {
    override fun onItemClick(item: Any?, position: Int) {
        val titlePosition = linkageView.titlePositions.getOrNull(position) ?: return
        groupAdapter.selected = position
        groupAdapter.notifyDataSetChanged()
        linkageView.currentPosition = titlePosition
        val layoutManager = linkageView.binding.childRecycler.layoutManager as? LinearLayoutManager ?: return
        if (linkageView.smoothScroll) {
            linkageView.binding.childRecycler.smoothScrollToPosition(titlePosition)
        } else {
            layoutManager.scrollToPositionWithOffset(titlePosition, 0)
        }
    }
}
