/*
 * A horizontal ViewPager2 of book pages with a "load more" pull at its end: dragging left past the
 * last page slides the pager aside by up to loadMoreWidth, revealing a strip behind it. Releasing
 * after pulling most of that width runs the load-more action; either way the pager eases back to
 * DEFAULT_OFFSET through ReaderDeferredAction's reset animation. While the finger moves sideways,
 * the parent RecyclerView is kept from taking the gesture.
 */
package com.teltavik.reader.main.mvvm.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.teltavik.reader.main.mvvm.read.fragment.ReaderDeferredAction
import kotlin.math.abs

class BlViewPagerLoadMoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var viewPager: ViewPager2? = ViewPager2(context)

    @JvmField
    var resetAnimator: ValueAnimator? = null

    private val loadMoreStrip = View(context)
    private var parentRecyclerView: RecyclerView? = null
    private var loadMoreWidth = 0
    private var onLoadMore: (() -> Unit)? = null
    private var offset = DEFAULT_OFFSET
    private var downX = 0f
    private var downY = 0f
    private var pulling = false

    init {
        loadMoreStrip.setBackgroundColor(0x14000000)
        addView(loadMoreStrip, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.END))
        addView(viewPager, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setParentRecyclerView(recyclerView: RecyclerView?) {
        parentRecyclerView = recyclerView
    }

    fun bindAdapter(adapter: RecyclerView.Adapter<*>, loadMoreWidth: Int, onLoadMore: () -> Unit) {
        this.loadMoreWidth = loadMoreWidth
        this.onLoadMore = onLoadMore
        viewPager?.adapter = adapter
    }

    private fun setOffset(value: Int) {
        offset = value
        viewPager?.translationX = -value.toFloat()
        loadMoreStrip.layoutParams = loadMoreStrip.layoutParams.also { it.width = value }
    }

    private fun atLastPage(): Boolean {
        val pager = viewPager ?: return false
        val count = pager.adapter?.itemCount ?: 0
        return count > 0 && pager.currentItem == count - 1
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                pulling = false
                resetAnimator?.cancel()
                parentRecyclerView?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                parentRecyclerView?.requestDisallowInterceptTouchEvent(abs(dx) > abs(ev.y - downY))
                if (pulling || (dx < 0 && atLastPage() && loadMoreWidth > 0)) {
                    pulling = true
                    setOffset((-dx).toInt().coerceIn(0, loadMoreWidth))
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parentRecyclerView?.requestDisallowInterceptTouchEvent(false)
                if (pulling) {
                    pulling = false
                    if (ev.actionMasked == MotionEvent.ACTION_UP && offset >= loadMoreWidth * 4 / 5) {
                        onLoadMore?.invoke()
                    }
                    // Any kind outside 0..5 runs the reset animation from offset back to 0.
                    ReaderDeferredAction(offset, RESET_KIND, this).invoke()
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        /** The resting offset: the pager lies in place and the strip is hidden. */
        const val DEFAULT_OFFSET = 0

        private const val RESET_KIND = 6

        @JvmStatic
        fun updateLoadMoreView(view: BlViewPagerLoadMoreView, animator: ValueAnimator) {
            view.setOffset(animator.animatedValue as Int)
        }
    }
}
