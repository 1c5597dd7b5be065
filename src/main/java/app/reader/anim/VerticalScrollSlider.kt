/*
 * Scrolls reader pages vertically as one strip: the layout holds up to three page views (previous,
 * current, next) stacked top to bottom, and scrollOffset is how far that strip is pushed above the
 * viewport top. Finger drags and Scroller animations both feed deltas into moveBy, which rebases
 * the offset and shifts or rewinds the adapter when a page edge is crossed. The pendingAlign,
 * pageWrapped and pendingSettle flags carry those decisions into the next layoutChildren or draw.
 * attachLayout must run first, since it creates the scroller and velocity tracker.
 */
package app.reader.anim

import android.graphics.Canvas
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.widget.Scroller
import com.teltavik.reader.libraries.slider.BlSlidingLayout
import config.Constants
import reader.ui.ReadingController
import kotlin.math.abs

class VerticalScrollSlider : SlidingSnapshotAdapter() {
    // 用于滚动的类
    private lateinit var scroller: Scroller

    // 手指按下（或上一次移动）时的位置
    private var touchDownY: Float? = null
    /**
     * True while computeScroll is advancing an animation, so its finished branch runs once per
     * animation.
     */
    private var scrolling = false
    /**
     * Asks the next layoutChildren to move scrollOffset to the top of the current page.
     */
    private var pendingAlign = false
    /**
     * Makes the next draw take pages from the adapter's peek methods; draw clears it.
     */
    private var pendingSettle = false
    /**
     * When set, alignment puts scrollOffset at 0 instead of searching for the current page.
     */
    private var pageWrapped = false

    /**
     * Scroller Y at the previous computeScroll; each step moves by the difference, and it is null
     * between animations.
     */
    private var lastScrollY: Int? = null

    // 内容相对视口的纵向偏移值
    private var scrollOffset = 0

    private var dragging = false

    private lateinit var velocityTracker: VelocityTracker

    private var density = 0f

    override fun attach(layout: BlSlidingLayout) {
        this.layout = layout
        scroller = Scroller(layout.context)
        velocityTracker = VelocityTracker.obtain()
        // 初始偏移设为0
        scrollOffset = 0
        pendingAlign = false
        pageWrapped = false

        density = layout.context.resources.displayMetrics.density
    }

    override fun slideToPrevious(smooth: Boolean) {
        // Animates scrollOffset by the viewport height minus 120 dp over 500 ms; a 2000 px
        // viewport at density 3 gives -1640, applied step by step in computeScroll.
        scroller.startScroll(0, scrollOffset, 0, -getHeightOrScreen() + (density * 120).toInt(),500)
        invalidateLayout()
    }

    override fun slideToNext(smooth: Boolean) {
        scroller.startScroll(0, scrollOffset, 0, getHeightOrScreen() - (density * 120).toInt(),500)
        invalidateLayout()
    }


    override fun reset() {
        if (Constants.DEBUG) {
            Log.d("ooo", "notifyDataSetChanged")
        }
        layout!!.removeAllViews()

        // 依次添加上页、当前页、下页
        for (i in 0..2) {

            val child = getPage(i,true)
            addPage(child)
        }

        // During a drag or animation the offset is not snapped to the current page.
        if (!isScrolling) {
            pendingAlign = true
        }
        resetFlags()
    }

    fun refreshAdapter() {
        pageWrapped = false
        // 这里如果不成功，就强制再拖动一个index
        if (!layout!!.adapter.hasPrevious()) {
            layout!!.adapter.shiftPages()
            pageWrapped = true
        }
        pendingAlign = true

        resetPages()
    }

    val isScrolling: Boolean
        get() = !scroller.isFinished || dragging

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {

        // 如果动作为down，就保存手指按下的位置
        // 直到滑动的事件距离过长
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownY = event.y
                // 没有在滚动时不拦截
                if (scroller.isFinished) return false
            }
            MotionEvent.ACTION_MOVE -> {
                // 未拖动且scroller已停止时，只有滑动距离足够才处理事件
                if (!dragging && scroller.isFinished) {
                    val downY = touchDownY ?: return false
                    val dif = abs(event.y - downY)
                    // Under 10 dp from the down point (30 px at density 3) the child keeps the
                    // event.
                    if (dif < density * 10) return false
                }
            }
            MotionEvent.ACTION_UP -> {
                // 滑动时如果放开了，就视为正常滚动
                return dragging
            }
            else -> return false
        }
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        velocityTracker.addMovement(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {


                dragging = false
                if (!scroller.isFinished) {
                    // The scroller is now finished, so computeScroll takes its finished branch and
                    // clears lastScrollY; the drag continues from the current offset.
                    scroller.forceFinished(true)
                    // 立刻将滚动的数据输出到偏移
                    computeScroll()
                    dragging = true
                }
                touchDownY = event.y
                return dragging
            }
            MotionEvent.ACTION_MOVE -> {

                if (!scroller.isFinished) {
                    scroller.forceFinished(true)
                    computeScroll()

                    // 重新记录按下的位置
                    touchDownY = null
                    dragging = true
                }

                // After an interrupted animation this move becomes the new reference point, so it
                // moves nothing.
                val downY = touchDownY ?: event.y.also { touchDownY = it }
                // dy is the previous Y minus this one: a finger moving up 40 px gives dy = 40 and
                // raises the offset by 40.
                val y = event.y

                // 滑动距离
                val dy = (downY - y).toInt()
                if(!dragging) {
                    // Before a drag starts, touchDownY is kept, so small moves add up against the
                    // down point until they pass 10 dp.
                    if (abs(dy) < density * 10) {
                        return false
                    }
                }
                touchDownY = y
                layout!!.setSlideState(if (dy <= 0) 1 else 0)
                moveBy(dy)
                dragging = true
                invalidateLayout()
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {

                if (dragging) {

                    velocityTracker.computeCurrentVelocity(1000)
                    val vy = velocityTracker.yVelocity
                    // Velocity is in px per second, negated because an upward finger (negative vy)
                    // must raise the offset.
                    val vvy = (-vy).toInt()


                    // The fling stays within two viewport heights either way; offset 500 with a
                    // 2000 px viewport gives bounds -3500 and 4500.
                    val minHeight = scrollOffset - getHeightOrScreen() * 2
                    val maxHeight = scrollOffset + getHeightOrScreen() * 2

                    scroller.fling(0, scrollOffset, 0,vvy, 0, 0,
                        minHeight,maxHeight)

                    dragging = false
                    velocityTracker.clear()
                    invalidateLayout()
                    return true
                }
                invalidateLayout()
            }
        }

        return false
    }

    /**
     * 推进scroller的滚动，并把滚动量同步到偏移
     */
    override fun computeScroll() {

        if (scroller.computeScrollOffset()) {
            // Seeding with startY makes the first step the distance from where the animation
            // began.
            if (lastScrollY == null)
                lastScrollY = scroller.startY
            val y = scroller.currY
            moveBy(y - lastScrollY!!)
            lastScrollY = y
            scrolling = true
            invalidateLayout()
        } else {
            // Runs once when an animation ends: clears lastScrollY for the next one, requests a
            // layout and makes the next draw use the peek pages.
            if (scrolling) {
                scrolling = false
                lastScrollY = null
                layout!!.requestLayout()
                pendingSettle = true
                invalidateLayout()
            }
        }

        // 滚动完毕后通知布局
        if (scroller.isFinished) {
            layout!!.setSlideState(4)
        }
    }

    /**
     * 添加一个页面view
     */
    private fun addPage(child: View?) {
        // 使view的高为wrap_content
        if (child == null) return
        if (child.layoutParams == null)
            child.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        else
            child.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 最小高度为视口的一半
        child.minimumHeight = getHeightOrScreen() / 2
        // Null pages are skipped, so the layout can hold fewer than three children, and indexes
        // then stop matching previous, current, next.
        layout!!.addView(child)
    }

    // index 0、1、2分别为上页、当前页、下页
    private fun getPage(index: Int, peek: Boolean): View? {
        return when (index) {
            0 -> {
                if (peek) {
                    layout!!.adapter.obtainPreviousView()
                } else {
                    layout!!.adapter.getPreviousView()
                }
            }

            1 -> {
                if (peek) {
                    layout!!.adapter.obtainCurrentView()
                } else {
                    layout!!.adapter.getCurrentView()
                }
            }

            2 -> {
                if (peek) {
                    layout!!.adapter.obtainNextView()
                } else {
                    layout!!.adapter.getNextView()
                }
            }

            else -> throw IllegalStateException("暂时不支持同时显示超过3个view")
        }
    }

    private fun resetPages() {
        // 清空并重新添加所有元素
        layout!!.removeAllViews()
        for (i in 0..2) {
            val child = getPage(i,true)
            addPage(child)
        }

        resetFlags()
    }


    // 划动时的滚动
    private fun moveBy(movement: Int) {
        scrollOffset += movement
        if (scrollOffset > 0) {
            if (layout!!.getChildAt(0) == null) return
            // An offset of h puts the second child's top at the viewport top. Without a next page,
            // h = 1200, a 1500 px second child and a 1000 px viewport clamp the offset to 1700.
            val h = layout!!.getChildAt(0).height
            if (!layout!!.adapter.hasNext()) {
                if (layout!!.getChildAt(1) == null) return
                // 如果向下会溢出
                val lh = layout!!.getChildAt(1).height
                // 偏移最大为视口底部与第二页底部对齐
                if (scrollOffset + getHeightOrScreen() >= h + lh) {
                    scrollOffset = h + lh - getHeightOrScreen()
                    return
                }
            }
            // 已经越过第一页时，切换到下一页
            if (scrollOffset >= h) {
                // Its height is removed before the shift, so 1250 with h = 1200 becomes 50 against
                // the rebuilt children.
                scrollOffset -= h
                layout!!.adapter.shiftPages()
                pageWrapped = false
                layout!!.setCurrentPosition((layout!!.adapter as ReadingController).position)
                // 当页面变化时，重绘
                resetPages()
            }
        } else if (scrollOffset < 0) {
            // 偏移量小于0时，回退到上一页
            layout!!.adapter.rewind()
            // With no previous page the adapter is shifted and the offset pinned to 0, and
            // pageWrapped keeps later alignment at 0.
            if (!layout!!.adapter.hasPrevious()) {
                layout!!.adapter.shiftPages()
                scrollOffset = 0
                pageWrapped = true
            } else {
                // 当页面变化时，重绘
                pageWrapped = false
                layout!!.setCurrentPosition((layout!!.adapter as ReadingController).position)
                // The negative offset is kept; layoutChildren then adds the new first child's
                // height, so -30 with a 1200 px page becomes 1170.
                resetPages()
            }
        }
    }

    override fun drawPages(canvas: Canvas) {
        // 先按照offset进行一个偏移
        canvas.translate(0f, -scrollOffset.toFloat())
        // 依次绘制需要绘制的view
        // 滚动刚结束后的绘制使用peek取得的view
        for (i in 0 until layout!!.childCount) {
            // Right after an animation settles the peek pages are drawn, otherwise the adapter's
            // page properties, each placed below the previous one.
            val child = getPage(i, pendingSettle)
            if (child != null) {
                child.draw(canvas)
                // 向下偏移draw
                canvas.translate(0f, child.measuredHeight.toFloat())
            }
        }
        pendingSettle = false
    }

    override fun layoutChildren(l: Int,t:Int,r:Int,b:Int) {
        // With children 1200, 1500 and 1300 px tall and the current page second, scrollOffset
        // becomes 1200.
        if (pendingAlign) {
            pendingAlign = false
            // 滚到了当前选中的view
            if (!pageWrapped) {
                // 调整offset
                var tempOffset = 0
                val curr = layout!!.adapter.getCurrentView()
                var found = false
                for (i in 0 until layout!!.childCount) {
                    val child = layout!!.getChildAt(i)
                    if (child === curr) {
                        scrollOffset = tempOffset
                        found = true
                        break
                    } else {
                        tempOffset += child.measuredHeight
                    }
                }

                // 找不到当前页时，偏移置为0
                if (!found) {
                    scrollOffset = 0
                }
            }

            else {
                // 定位其为第一页
                scrollOffset = 0
            }
        }

        if (scrollOffset < 0) {
            val firstHeight = layout!!.getChildAt(0).measuredHeight
            scrollOffset += firstHeight
        }
        // 从偏移位置开始依次向下排列子元素
        var b = -scrollOffset
        for (i in 0 until layout!!.childCount) {
            val child = layout!!.getChildAt(i)
            if (child != null) {
                val tb = b + child.measuredHeight
                val tr = child.measuredWidth
                child.layout(0, b, tr, tb)
                b = tb
            }
        }
    }
}
