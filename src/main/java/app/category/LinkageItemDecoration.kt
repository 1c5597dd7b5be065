/*
 * Sets the spacing around each item in the category tag grid based on its span size: 6 means a
 * full-width title, 3 means a two-column tag, and any other size means a three-column tag. Columns
 * are counted from the nearest earlier title position. Outer columns get the edge padding, and
 * inner sides get half the gap, so two neighbours together are one gap apart.
 */
package app.category

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.MultiHelper

class LinkageItemDecoration(
    titlePositionList: ArrayList<Int>,
    private val horizontalGap : Int,
    private val verticalGap :  Int,
    private val left :  Int,
    private val right :  Int,
    private val top  : Int,
    private val bottom : Int,
) : RecyclerView.ItemDecoration() {

    private val titlePositions : List<Int> = titlePositionList

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val position = parent.getChildAdapterPosition(view)
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
            val adapter = parent.adapter
            val itemCount = adapter?.itemCount ?: 0

            if (spanSize == 6) {
                // 标题：左右填充
                outRect.left = left
                outRect.right = right
                outRect.top = top
                outRect.bottom = verticalGap / 2
                return
            }

            if (spanSize == 3) {
                // 两列子项
                val titlePos = MultiHelper.findLastLessThan(position, titlePositions) ?: 0
                val column = (position - titlePos) % 2

                outRect.left = if (column == 1) left else horizontalGap / 2
                outRect.right = if (column == 0) right else horizontalGap / 2
                outRect.top = verticalGap / 2
                outRect.bottom = outRect.top
                return
            }

            // 三列子项
            val titlePos = MultiHelper.findLastLessThan(position, titlePositions) ?: 0
            val column = (position - titlePos) % 3
            // Counts the tags in the final row after the last title. For example, 20 items with
            // the title at 12 leave 7 tags, and 7 % 3 = 1, so only position 19 gets the bottom
            // offset. A remainder of 0 means the final row is full, with 3 tags.
            val lastRowCount = ((itemCount - titlePos - 1) % 3).let { if (it != 0) it else 3 }

            outRect.left = if (column == 1) left else horizontalGap / 2
            outRect.right = if (column == 0) right else horizontalGap / 2
            outRect.top = verticalGap / 2

            // 最后一行子项使用底部间隔
            outRect.bottom = if (position >= itemCount - lastRowCount) bottom else outRect.top
        }
    }
}
