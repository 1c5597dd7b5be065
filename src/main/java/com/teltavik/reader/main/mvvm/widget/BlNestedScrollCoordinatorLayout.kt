/*
 * Lets a CoordinatorLayout that holds an AppBarLayout and a content RecyclerView also act as a
 * nested scrolling child itself, so that scroll it cannot use goes on to an outer scrolling parent
 * through a NestedScrollingChildHelper. Scroll events from inner children arrive through the
 * onNested callbacks. They go to this layout's own behaviors and to the outer parent in an order
 * that depends on direction, and the consumed amounts are adjusted before anything is passed up.
 * Separately, touch handling claims a downward drag that starts on the fully expanded app bar and
 * sends it straight to the outer parent. The app bar and the list are looked up once, after the
 * first post, and both stay null until then.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.u_2
import androidx.core.view.v_2
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

class BlNestedScrollCoordinatorLayout(context: Context, attrs: AttributeSet?) : CoordinatorLayout(context, attrs, 0), v_2 {

    /**
     * Both are filled by the post in init. While null, the app bar's top is read as 0, so the bar
     * is treated as fully expanded, and the list counts as unable to scroll up.
     */
    private var appBarLayout: AppBarLayout? = null
    private var recyclerView: RecyclerView? = null
    private val childHelper = NestedScrollingChildHelper(this)
    /**
     * Minimum vertical travel in pixels before a move can be taken as a drag.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Y of the last handled touch in this view's coordinates. onTouchEvent also shifts it by how
     * far nested scrolling moved this view in its window.
     */
    private var lastTouchY = 0
    private var lastTouchX = 0
    /**
     * Set by the move that claims the gesture and cleared on up or cancel. While it is set, every
     * event is intercepted and handled in onTouchEvent.
     */
    private var isDragging = false

    init {
        // This goes through the overridden setter into childHelper, which works only because
        // childHelper is declared, and so initialised, above this block.
        isNestedScrollingEnabled = true

        // Deferred so the children exist when searched. The app bar must be found first, because
        // findRecyclerView reads appBarLayout to skip lists inside it.
        post {
            appBarLayout = findAppBarLayout(this)
            recyclerView = findRecyclerView(this)
        }
    }

    // Finds the first RecyclerView that does not sit inside the app bar
    private fun findRecyclerView(view: View?): RecyclerView? {
        // Searches depth first in child order. A RecyclerView inside the app bar returns null for
        // that branch only, so the loop goes on with later siblings.
        if (view is RecyclerView) {
            // Without an app bar the ancestry check is skipped and the first list found is
            // returned.
            appBarLayout?.let { appBar ->
                var current: View? = view
                // Climbs the parents until one is not a View, which means it has passed the root.
                while (current != null) {
                    if (current == appBar) return null
                    current = current.parent as? View
                }
            }
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                findRecyclerView(child)?.let { return it }
            }
        }
        return null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        val x = ev.x.toInt()
        val y = ev.y.toInt()

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = y
                lastTouchX = x
                isDragging = false
                // Opens a vertical touch nested scroll with the outer parent on every down, so a
                // drag claimed later already has a parent to dispatch to; it is closed on up or
                // cancel.
                childHelper.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. Example: last y 100 and now 130 gives -30.
                // With a touch slop of 8 that passes the slop, and with a smaller deltaX and the
                // negative sign it counts as a downward drag.
                val deltaY = lastTouchY - y
                val deltaX = lastTouchX - x

                if (!isDragging &&
                    abs(deltaY) > touchSlop &&
                    abs(deltaY) > abs(deltaX) &&
                    deltaY < 0) {

                    // A top of 0 means the app bar sits at its expanded position. A collapsed or
                    // partly collapsed bar leaves the gesture to the normal behaviors.
                    val verticalOffset = appBarLayout?.top ?: 0
                    if (verticalOffset == 0) {
                        val touchInAppBar = appBarLayout?.let {
                            val appBarRect = Rect()
                            // The hit rect is in this layout's coordinates, the same space as the
                            // event's x and y.
                            it.getHitRect(appBarRect)
                            appBarRect.contains(x, y)
                        } ?: false

                        // Take over a downward drag on the expanded app bar unless a nested scrolling child there can handle it
                        if (touchInAppBar && !canChildScrollAt(this, x, y)) {
                            isDragging = true
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
                isDragging = false
            }
        }

        // Resetting lastTouchY here makes the first move handled in onTouchEvent measure from the
        // claiming point rather than from the down.
        if (isDragging) {
            lastTouchY = y
            return true
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (isDragging) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    val y = ev.y.toInt()
                    // Positive for an upward finger move, the same sign as a nested scrolling dy.
                    var totalDy = lastTouchY - y

                    val preConsumed = IntArray(2)
                    val parentConsumed = IntArray(2)
                    // parentConsumed is passed as the window offset array, so its [1] is how far
                    // the outer parent moved this view. The last y is shifted by that amount so
                    // the next delta is not inflated by the view's own movement. Example:
                    // lastTouchY 200 and y 230 give -30; if the parent pre-consumes -10, then -20
                    // is left.
                    if (childHelper.dispatchNestedPreScroll(0, totalDy, preConsumed, parentConsumed, ViewCompat.TYPE_TOUCH)) {
                        totalDy -= preConsumed[1]
                        lastTouchY = y - parentConsumed[1]
                    } else {
                        lastTouchY = y
                    }

                    if (totalDy != 0) {
                        // Nothing is consumed here, so the whole remainder goes up as unconsumed,
                        // and the same array picks up the window offset again.
                        childHelper.dispatchNestedScroll(0, 0, 0, totalDy, parentConsumed, ViewCompat.TYPE_TOUCH, null)
                        lastTouchY -= parentConsumed[1]
                    }
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
                    isDragging = false
                }
            }
            // Once dragging, every event is kept, including actions other than move, up and
            // cancel, and none of them reach the behaviors.
            return true
        }
        return super.onTouchEvent(ev)
    }

    /**
     * The child-role methods from here on only delegate to childHelper, always with the touch
     * type.
     */
    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.setNestedScrollingEnabled(enabled)
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH)

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
    }

    override fun dispatchNestedPreScroll(
        dx: Int, dy: Int,
        consumed: IntArray?, offsetInWindow: IntArray?
    ): Boolean = childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH)

    override fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH)

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)

    /**
     * Both are asked even when the first accepts, so the behaviors and the outer parent each get
     * their start. The nested scroll goes ahead if either accepts, and the incoming type is
     * forwarded as the helper's type.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, nestedScrollAxes: Int): Boolean {
        val superResult = super.onStartNestedScroll(child, target, axes, nestedScrollAxes)
        val helperResult = childHelper.startNestedScroll(axes, nestedScrollAxes)
        return superResult || helperResult
    }

    /**
     * Stops both sides with the same type the scroll ran under.
     */
    override fun onStopNestedScroll(target: View, nestedScrollAxes: Int) {
        super.onStopNestedScroll(target, nestedScrollAxes)
        childHelper.stopNestedScroll(nestedScrollAxes)
    }

    /**
     * The order depends on direction. For dy < 0 the behaviors go first and only the remainder can
     * reach the outer parent. For dy >= 0 the outer parent goes first and the behaviors get what
     * it leaves.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, nestedScrollAxes: Int) {
        if (dy < 0) {
            super.onNestedPreScroll(target, dx, dy, consumed, nestedScrollAxes)
            // Example: dy -40 with -25 taken by the behaviors leaves -15.
            val parentUnconsumedDy = dy - consumed[1]

            if (parentUnconsumedDy != 0) {
                val verticalOffset = appBarLayout?.top ?: 0
                if (verticalOffset == 0) {
                    val canTargetScrollUp = target.canScrollVertically(-1)
                    // This checks the list found at start-up, which may not be the target, so a
                    // list that can still scroll up keeps the remainder from the outer parent.
                    val canAppBarChildrenScrollUp = recyclerView?.canScrollVertically(-1) == true

                    // Pass the rest up only once neither the target nor the content list can scroll up
                    if (!canTargetScrollUp && !canAppBarChildrenScrollUp) {
                        val preConsumed = IntArray(2)
                        // What the outer parent takes is added to what the behaviors already
                        // reported, so consumed holds the total.
                        if (childHelper.dispatchNestedPreScroll(dx, parentUnconsumedDy, preConsumed, null, nestedScrollAxes)) {
                            consumed[0] += preConsumed[0]
                            consumed[1] += preConsumed[1]
                        }
                    }
                }
            }
        } else {
            val preConsumed = IntArray(2)
            if (childHelper.dispatchNestedPreScroll(dx, dy, preConsumed, null, nestedScrollAxes)) {
                consumed[0] += preConsumed[0]
                consumed[1] += preConsumed[1]
            }
            // Example: dy 30 with 10 taken by the outer parent leaves 20 for the behaviors.
            val parentUnconsumedDy = dy - consumed[1]
            if (parentUnconsumedDy != 0) {
                val behaviorConsumed = IntArray(2)
                super.onNestedPreScroll(target, dx, parentUnconsumedDy, behaviorConsumed, nestedScrollAxes)
                consumed[0] += behaviorConsumed[0]
                consumed[1] += behaviorConsumed[1]
            }
        }
    }
    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray
    ) {
        // consumed may already carry amounts from earlier in the chain, so the behaviors' share is
        // the difference between before and after super.
        val beforeConsumed = intArrayOf(consumed[0], consumed[1])
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
        val parentConsumedDx = consumed[0] - beforeConsumed[0]
        val parentConsumedDy = consumed[1] - beforeConsumed[1]
        val parentUnconsumedDx = dxUnconsumed - parentConsumedDx
        // Example: dyUnconsumed 50, of which the behaviors take 30, leaves 20. That 20 is sent up
        // with dyConsumed raised by 30.
        val parentUnconsumedDy = dyUnconsumed - parentConsumedDy

        // When the behaviors took everything, the outer parent is not called.
        if (parentUnconsumedDx != 0 || parentUnconsumedDy != 0) {
            childHelper.dispatchNestedScroll(
                dxConsumed + parentConsumedDx, dyConsumed + parentConsumedDy,
                parentUnconsumedDx, parentUnconsumedDy, null, type, consumed
            )
        }
    }

    override fun onNestedScroll(
        target: View, dxConsumed: Int, dyConsumed: Int,
        dxUnconsumed: Int, dyUnconsumed: Int, type: Int
    ) {
        // Overload without a consumed array: it goes, with its own type, to the seven-argument
        // overload above, which lets the behaviors see it and sends what they leave up to the outer
        // parent (super would pass TYPE_TOUCH whatever the type).
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, IntArray(2))
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // The outer parent is asked first, and the behaviors see the fling only if it declines.
        return if (childHelper.dispatchNestedFling(velocityX, velocityY, consumed)) true
        else super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return if (childHelper.dispatchNestedPreFling(velocityX, velocityY)) true
        else super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun canScrollVertically(direction: Int): Boolean {
        if (direction < 0) {
            val verticalOffset = appBarLayout?.top ?: 0
            if (verticalOffset == 0) return super.canScrollVertically(direction)
        }
        return super.canScrollVertically(direction)
    }

    companion object {
        // Whether a visible nested scrolling child under the point can take a vertical scroll
        @JvmStatic
        private fun canChildScrollAt(parent: ViewGroup, x: Int, y: Int): Boolean {
            // Goes from the last child down, so children drawn on top are checked first; the first
            // match on any branch decides.
            for (i in parent.childCount - 1 downTo 0) {
                val child = parent.getChildAt(i)
                // Only visible children count, even if an invisible one holds the point.
                if (child.visibility != View.VISIBLE) continue
                val rect = Rect()
                child.getHitRect(rect)
                if (rect.contains(x, y)) {
                    if (child is u_2 ||
                        child is u_2 ||
                        child is v_2) {
                        if ((child as u_2).isNestedScrollingEnabled) {
                            // A RecyclerView counts only if its layout manager scrolls vertically,
                            // so a horizontal list under the point still lets the drag be claimed.
                            // Other matching children count whenever they are enabled.
                            if (child is RecyclerView &&
                                child.layoutManager?.canScrollVertically() == true) {
                                return true
                            }
                            if (child !is RecyclerView) return true
                        }
                    }
                    // Recurses with the point moved into the child's own coordinates by
                    // subtracting its left and top.
                    if (child is ViewGroup &&
                        canChildScrollAt(child, x - child.left, y - child.top)) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        private fun findAppBarLayout(view: View?): AppBarLayout? {
            // Depth first; the first AppBarLayout in child order is returned, which may be the
            // starting view itself.
            if (view is AppBarLayout) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val result = findAppBarLayout(view.getChildAt(i))
                    if (result != null) return result
                }
            }
            return null
        }
    }
}
