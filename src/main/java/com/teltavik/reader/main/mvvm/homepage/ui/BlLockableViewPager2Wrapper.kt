/*
 * A FrameLayout that fills itself with a ViewPager2 whose swiping can be turned off; setScrollable
 * changes user input and puts a touch listener on the pager's inner list.
 */
package com.teltavik.reader.main.mvvm.homepage.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.touch.TouchDismissListener

class BlLockableViewPager2Wrapper (context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs
) {
    val viewPager2: ViewPager2 = ViewPager2(context)

    @JvmField
    var isScrollEnabled: Boolean = true

    init {
        addView(viewPager2, LayoutParams(-1, -1))
    }

    fun setScrollable(enable: Boolean) {
        isScrollEnabled = enable
        viewPager2.isUserInputEnabled = enable
        // ViewPager2's first child is its inner RecyclerView; each call replaces its touch
        // listener.
        val recyclerView = viewPager2.getChildAt(0)
        recyclerView?.setOnTouchListener(TouchDismissListener(this, 0))
    }
}
