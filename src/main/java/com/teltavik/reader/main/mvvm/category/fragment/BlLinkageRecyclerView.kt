package com.teltavik.reader.main.mvvm.category.fragment

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.category.adapter.CategoryAdapter
import app.category.adapter.CategoryGroupAdapter

/**
 * The category screen's two linked lists side by side: the groups on the left (a quarter of the
 * width) and their titles and tags on the right. titlePositions holds the index in the right list
 * of each group's title, so scrolling one list can select or scroll to the matching place in the
 * other.
 */
class BlLinkageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The two lists, under the names a view binding would give them. */
    class Views(val groupRecycler: RecyclerView, val childRecycler: RecyclerView)

    val binding = Views(RecyclerView(context), RecyclerView(context))
    var groupAdapter: CategoryGroupAdapter? = null
    var childAdapter: CategoryAdapter? = null
    var groupItems: ArrayList<Any?> = ArrayList()
    var childItems: ArrayList<Any?> = ArrayList()
    var titlePositions: ArrayList<Int> = ArrayList()

    /** Title positions in the right list, one per group, in group order. */
    val positions: ArrayList<Int> get() = titlePositions

    /** The right-list position the group selection last followed. */
    var currentPosition = 0

    /** Whether a group click scrolls the right list smoothly rather than jumping. */
    var smoothScroll = true

    init {
        orientation = HORIZONTAL
        addView(binding.groupRecycler, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(binding.childRecycler, LayoutParams(0, LayoutParams.MATCH_PARENT, 3f))
    }
}
