/*
 * Keeps the chapter-range selector in step with the episode list by mapping the first visible item
 * to its page.
 */
package com.teltavik.reader.main.mvvm.drama.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DramaDetailRecyclerScrollListener(
    val activity: DramaDetailActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.apply {
            val startIndex: Int = findFirstVisibleItemPosition()
            if (startIndex == -1) return

            // Integer division picks the page: with pageSize 30, position 65 falls in page 2.
            // pageSize must be nonzero.
            val startPage = startIndex / activity.pageSize
            // Comparing with the stored page skips reselecting and rescrolling on every scroll
            // event.
            if (activity.selectedPage != startPage) {
                activity.selectedPage = startPage
                activity.rangeAdapter?.selectPosition(startPage)
                activity.mViewBinding.rvRanges.smoothScrollToPosition(startPage)
            }
        }
    }
}
