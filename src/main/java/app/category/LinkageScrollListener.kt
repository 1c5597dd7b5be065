/*
 * Keeps a group list in step with a scrolling content list. Each scroll event maps the first
 * visible content position to an index in linkageView.positions, marks that index as selected in
 * groupAdapter, and scrolls the group list to it. It reads and updates currentPosition on
 * linkageView.
 */
package app.category

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.MultiHelper
import com.teltavik.reader.main.mvvm.category.fragment.BlLinkageRecyclerView

class LinkageScrollListener(
    private val linkageView: BlLinkageRecyclerView
) : RecyclerView.OnScrollListener() {
    
    /**
     * Skips calls made while the list is idle, so only drag or settle scrolling changes the
     * selection.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        
        // 状态为静止时不处理
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) return
        
        val layoutManager = recyclerView.layoutManager
        val childCount = layoutManager?.childCount ?: 0
        // With no layout manager, both counts are 0 and the position falls back to 0. Example:
        // first visible 95, 5 children, 100 items gives 100 >= 100, so the last group is selected.
        val itemCount = layoutManager?.itemCount ?: 0
        
        // 计算第一个可见的Item位置
        val firstVisiblePosition = when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            else -> 0
        }
        
        // 位置没有变化则不继续
        if (linkageView.currentPosition == firstVisiblePosition || firstVisiblePosition < 0) return
        
        // 更新当前位置
        linkageView.currentPosition = when {
            // 如果已滚到底部，选中最后一个标题项
            firstVisiblePosition + childCount >= itemCount -> linkageView.positions[linkageView.positions.lastIndex]
            else -> firstVisiblePosition
        }
        
        // 查找对应的选中索引
        var selectedIndex = linkageView.positions.indexOf(linkageView.currentPosition)
        // Positions between headers have no exact match. Example: with positions [0, 5, 12],
        // position 7 falls to the helper lookup.
        if (selectedIndex == -1) {
            // 找不到精确匹配，借助位置列表换算
            val lastLessThanPosition = MultiHelper.findLastLessThan(
                linkageView.currentPosition,
                linkageView.positions
            )
            selectedIndex = linkageView.positions.indexOf(lastLessThanPosition)
        }
        
        // 更新选中项
        linkageView.groupAdapter?.apply {
            this.selected = selectedIndex
            // Rebinds every group row, so the previous highlight is cleared too.
            notifyDataSetChanged()
        }
        
        // 滚动到标题项的位置
        linkageView.binding.groupRecycler.layoutManager?.let {
            // Other layout managers skip the scroll, but the selection above is already applied.
            if (it !is LinearLayoutManager) return@let
            
            if (linkageView.smoothScroll) {
                // 平滑滚动到指定位置
                val smoothScroller = LinearSmoothScroller(linkageView.context).apply {
                    // The target is the group index, not the content position.
                    targetPosition = selectedIndex
                }
                it.startSmoothScroll(smoothScroller)
            } else {
                // 正常滚动到指定位置顶部
                it.scrollToPositionWithOffset(selectedIndex, 0)
            }
        }
    }
}
