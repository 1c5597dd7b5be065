/*
 * Adds half of the adapter's spacing to the sides of each item, so neighbouring tags end up one
 * full spacing apart. Linear layouts get spacing only along their scroll axis, and the outer edges
 * of the first and last item get none. Flexbox layouts get half a spacing on every side, so the
 * outer edges get it too.
 */
package app.tag

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager

internal class TagSpacingDecoration(private val tagAdapter: TagAdapter) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val verticalSpacing: Int = tagAdapter.tagVerticalSpacing
        val horizontalSpacing: Int = tagAdapter.tagHorizontalSpacing
        val position = parent.getChildAdapterPosition(view)
        // itemCount holds the last adapter position, or -1 when there is no adapter. Example with
        // horizontal spacing 10 and three items: position 0 gets right 5, position 1 gets left 5
        // and right 5, and position 2 gets left 5.
        val itemCount = (if (parent.getAdapter() != null) parent.getAdapter()
            !!.getItemCount() else 0) - 1
        val layoutManager = parent.getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                if (position > 0) {
                    outRect.left = horizontalSpacing / 2
                }
                if (position < itemCount) {
                    outRect.right = horizontalSpacing / 2
                }
            } else {
                if (position > 0) {
                    outRect.top = verticalSpacing / 2
                }
                if (position < itemCount) {
                    outRect.bottom = verticalSpacing / 2
                }
            }
        } else if (layoutManager is FlexboxLayoutManager) {
            outRect.left = horizontalSpacing / 2
            outRect.right = horizontalSpacing / 2
            outRect.top = verticalSpacing / 2
            outRect.bottom = verticalSpacing / 2
        } else {
            if (position > 0) {
                outRect.left = horizontalSpacing / 2
            }
            if (position < itemCount) {
                outRect.right = horizontalSpacing / 2
            }
        }
    }
}
