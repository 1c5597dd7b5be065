/*
 * Drives a horizontal drawer sheet inside a CoordinatorLayout by moving the child's left edge
 * between expanded, half-expanded, collapsed and hidden offsets measured from the parent's left
 * side. onLayoutChild computes those offsets from the parent and child widths, places the child
 * for the current state, and creates the drag helper and the weak references. setState, touch
 * handling and the nested-scroll callbacks then move the child, and every state change goes
 * through setStateInternal. setStateInternal keeps the siblings' accessibility and the
 * viewDragCallback in step with the state, and SavedState carries the state across recreation. A
 * setState call made before the first layout only records the state, which the next onLayoutChild
 * applies.
 */
package com.teltavik.reader.main.mvvm.drama.helper

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.AbsSavedState
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.y0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.u0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior as AdLogMessageSupplier
import com.bumptech.glide.c_2
import com.teltavik.reader.bl.R
import drama.ui.DrawerSheetDragCallback as DrawerDragCallback
import androidx.customview.widget.ViewDragHelper as AdConfigLogSupplier
import com.google.android.material.R.styleable as ActivityProvider
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max

/**
 * Generic over the child view type, but every callback takes a plain View. All offsets are
 * left-edge x positions in the parent, so larger values sit further right, and parentWidth places
 * the sheet fully past the right edge.
 */
class BlDrawerSheetBehavior<V : View?> : AdLogMessageSupplier<View> {
    /**
     * Lower bound for the auto peek width. It is read from resources on the first layout with
     * peekHeightAuto set and reused while it is non-zero.
     */
    private var peekHeightMin = 0
    /**
     * Visible width in the collapsed state: the explicit peekHeight, or in auto mode
     * max(peekHeightMin, parentWidth - parentWidth * 9 / 16). It is recomputed on every layout.
     */
    internal var fitToContentsOffset: Int = 0
    /**
     * Left edge when fully expanded: parentWidth minus the child width, floored at 0.
     */
    internal var expandedOffset = 0
    /**
     * Always half the parent width, whatever the child's width.
     */
    internal var halfExpandedOffset = 0
    /**
     * Left edge when collapsed. With isFitToContents it never goes below expandedOffset.
     */
    internal var collapsedOffset = 0
    var dragHelper: AdConfigLogSupplier? = null
    /**
     * Set when a gesture should be left alone, and cleared by the UP or CANCEL that ends an
     * ignored gesture.
     */
    private var ignoreEvents = false
    /**
     * Despite the name, holds the last horizontal dx from onNestedPreScroll. Its sign picks the
     * settle target in onStopNestedScroll.
     */
    private var lastNestedScrollDy = 0
    /**
     * True once onNestedPreScroll has handled a touch scroll from the tracked child. Without it,
     * onStopNestedScroll does not settle.
     */
    private var nestedScrolled = false
    internal var parentWidth = 0
    /**
     * Null until the first onLayoutChild. setState relies on that null to tell that no layout has
     * happened yet.
     */
    internal var viewRef: WeakReference<View>? = null
    /**
     * Re-resolved on every layout through findScrollingChild. The nested-scroll callbacks ignore
     * any other target.
     */
    internal var nestedScrollingChildRef: WeakReference<View>? = null
    var viewDragCallback: c_2? = null

    /** Runs each time the sheet becomes hidden. */
    var hideListener: (() -> Unit)? = null
    private var velocityTracker: VelocityTracker? = null
    /**
     * Pointer that went down on the scrolling child; otherwise INVALID_POINTER_ID. It is also the
     * id passed to getXVelocity in onStopNestedScroll.
     */
    internal var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var initialTouchX = 0
    internal var touchingScrollingChild = false
    /**
     * Non-null only between opening and closing the sheet. It holds each sibling's previous
     * importantForAccessibility value.
     */
    private var importantForAccessibilityMap: HashMap<View, Int>? = null

    //    是否自动计算预览宽度
    var peekHeightAuto: Boolean = false

    /**
     * Explicit collapsed visible width, clamped to at least 0. It is also the divisor in
     * shouldHide.
     */
    private var peekHeight = 0

    //    是否适应内容
    var isFitToContents: Boolean = true

    //    状态集合 收缩 折叠 展开 ，拖拽 settling
    internal var state: Int = STATE_COLLAPSED

    /**
     * Built with this behavior and handed to the drag helper when onLayoutChild first creates it.
     */
    private val dragCallback: DrawerDragCallback = DrawerDragCallback(this)
    internal var hideable: Boolean = false
    private var skipCollapsed: Boolean = false
    /**
     * Cap for computeCurrentVelocity in onStopNestedScroll. Only the attribute constructor sets
     * it.
     */
    private var maximumVelocity: Float = 0.toFloat()

    // Sets the collapsed peek width; PEEK_HEIGHT_AUTO lets onLayoutChild compute it from the parent width.
    fun setContextHeight(peekHeight: Int) {
        var layout = false
        // Switching to auto only flags a relayout; the actual width is computed in onLayoutChild.
        if (peekHeight == PEEK_HEIGHT_AUTO) {
            if (!peekHeightAuto) {
                peekHeightAuto = true
                layout = true
            }
        } else if (peekHeightAuto || this.peekHeight != peekHeight) {
            peekHeightAuto = false
            this.peekHeight = max(0, peekHeight)
            // Gives collapsedOffset an immediate value, which onLayoutChild overwrites on the next
            // pass. Example: parentWidth 1080 and 300 give 780.
            collapsedOffset = parentWidth - peekHeight
            layout = true
        }
        // Only a collapsed sheet is relaid out, since the peek width moves only the collapsed
        // position. Repeating the same explicit value raises no flag.
        if (layout && state == STATE_COLLAPSED) {
            viewRef?.get()?.requestLayout()
        }
    }

    /**
     * Sets the state of the drawer sheet. The sheet will transition to that state with
     * animation.
     *
     * @param state One of [.STATE_COLLAPSED], [.STATE_EXPANDED], [.STATE_HIDDEN] or [.STATE_HALF_EXPANDED].
     */
    fun setState(state: Int) {
        if (state == this.state) {
            return
        }
        if (viewRef == null) {
            // The view is not laid out yet; modify the state and let onLayoutChild handle it later
            if (((state == STATE_COLLAPSED || (state == STATE_EXPANDED)) ||
                        (state == STATE_HALF_EXPANDED) || (hideable && (state == STATE_HIDDEN)))
            ) {
                // DRAGGING, SETTLING and HIDDEN on a non-hideable sheet are dropped silently here.
                // After layout, startSettlingAnimation throws for them instead.
                this.state = state
            }
            return
        }
        val child = viewRef?.get() ?: return

        // Start the animation; wait until a pending layout if there is one.
        val parent = child.parent
        // A pending layout would recompute the offsets, so the animation is posted to run after
        // it. A detached child animates right away.
        if ((parent != null && parent.isLayoutRequested) && child.isAttachedToWindow) {
            child.post { startSettlingAnimation(state, child) }
        } else {
            startSettlingAnimation(state, child)
        }
    }

    //    获取展开之后的view的宽度
    fun getExpandedOffset(): Int {
        // Without isFitToContents the sheet expands to the parent's left edge. Example: parent
        // 1080 and child 800 give 280 with fit-to-contents and 0 without.
        return if (isFitToContents) this.expandedOffset else 0
    }

    constructor() : super()

    /**
     * Reads the peek width, hideable, isFitToContents and skipCollapsed from
     * BottomSheetBehavior_Layout (behavior_peekHeight, behavior_hideable, behavior_fitToContents and
     * behavior_skipCollapsed).
     */
    constructor(context: Context, attrs: AttributeSet) : super() {
        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, ActivityProvider.BottomSheetBehavior_Layout, 0, 0)
        val value: TypedValue? = attributes.peekValue(ActivityProvider.BottomSheetBehavior_Layout_behavior_peekHeight)

        // Raw data equal to PEEK_HEIGHT_AUTO selects auto mode; otherwise the value is read as a
        // dimension. A missing attribute yields the default -1, which also equals PEEK_HEIGHT_AUTO
        // and so selects auto mode as well.
        if (value != null && value.data == PEEK_HEIGHT_AUTO) {
            this.setContextHeight(value.data)
        } else {
            this.setContextHeight(
                attributes.getDimensionPixelSize(ActivityProvider.BottomSheetBehavior_Layout_behavior_peekHeight, -1)
            )
        }

        hideable = attributes.getBoolean(ActivityProvider.BottomSheetBehavior_Layout_behavior_hideable, false)

        isFitToContents = attributes.getBoolean(ActivityProvider.BottomSheetBehavior_Layout_behavior_fitToContents, true)

        skipCollapsed = attributes.getBoolean(ActivityProvider.BottomSheetBehavior_Layout_behavior_skipCollapsed, false)
        attributes.recycle()

        val configuration: ViewConfiguration = ViewConfiguration.get(context)
        maximumVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
    }

    /**
     * Decides whether the sheet takes a gesture from its children. Every event feeds
     * velocityTracker, and the drag helper gets the first chance. A horizontal MOVE past touch
     * slop is also claimed when the scrolling child exists and parent.p is false for it at the
     * current point.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        // A sheet that is not shown intercepts nothing and marks the gesture as ignored.
        if (!child.isShown) {
            ignoreEvents = true
            return false
        }
        val action: Int = event.actionMasked
        when (action) {
            // Each new gesture starts with fresh pointer and velocity state, so velocities never
            // mix two gestures.
            MotionEvent.ACTION_DOWN -> {
                activePointerId = MotionEvent.INVALID_POINTER_ID
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                initialTouchX = event.x.toInt()
                val initialTouchY: Int = event.y.toInt()
                val scroll: View? = nestedScrollingChildRef?.get()
                // A pointer is claimed for the scrolling child only when parent.p returns true for
                // it at the down point.
                if ((scroll != null) && parent.isPointInChildBounds(scroll, initialTouchX, initialTouchY)) {
                    activePointerId = event.getPointerId(event.actionIndex)
                    touchingScrollingChild = true
                }
                // The gesture is ignored when no pointer was claimed and parent.p is false for the
                // sheet itself.
                ignoreEvents = (activePointerId == MotionEvent.INVALID_POINTER_ID) &&
                        !parent.isPointInChildBounds(child, initialTouchX, initialTouchY)

            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                touchingScrollingChild = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                // Reset the ignore flag
                if (ignoreEvents) {
                    ignoreEvents = false
                    return false
                }
            }

        }
        if (!ignoreEvents && dragHelper?.shouldInterceptTouchEvent(event) == true) {
            return true
        }

        // We have to handle cases that the dragHelper function in a sloppy way.
        val scrollingChild = this.nestedScrollingChildRef?.get()
        val dragHelper2 = this.dragHelper
        // Horizontal travel is measured from initialTouchX. Example: slop 16, down at x 300 and
        // move at x 320 give 20 > 16, so the event is intercepted.
        return (action == MotionEvent.ACTION_MOVE) && (scrollingChild != null) &&
                !ignoreEvents && (state != STATE_DRAGGING) &&
                !parent.isPointInChildBounds(
                    scrollingChild, event.x.toInt(),
                    event.y.toInt()
                ) && (dragHelper2 != null) && (kotlin.math.abs(initialTouchX - event.x) > dragHelper2.touchSlop)
    }

    /**
     * Handles events after interception. It forwards every event to the drag helper, then captures
     * the sheet once horizontal travel past touch slop is seen. It returns true unless the gesture
     * is ignored.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: View, event: MotionEvent): Boolean {
        if (!child.isShown) {
            return false
        }
        val action = event.actionMasked
        // A new down during a drag is consumed before it reaches the drag helper, so the drag in
        // progress is left alone.
        if ((this.state == STATE_DRAGGING) && (action == MotionEvent.ACTION_DOWN)) {
            return true
        }
        this.dragHelper?.processTouchEvent(event)
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = MotionEvent.INVALID_POINTER_ID
            velocityTracker?.recycle()
            velocityTracker = null
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        if ((action == MotionEvent.ACTION_MOVE) && !this.ignoreEvents) {
            // Capture is requested again on every MOVE past the slop, using the pointer at the
            // event's action index.
            if (abs(initialTouchX - event.x) > dragHelper!!.touchSlop) {
                this.dragHelper?.captureChildView(child, event.getPointerId(event.actionIndex))
            }
        }
        return !this.ignoreEvents
    }

    /**
     * Only the state field is restored; the next onLayoutChild moves the child to match.
     */
    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: View, state: Parcelable) {
        val ss = state as SavedState
        // Intermediate states are restored as collapsed state
        if ((ss.state == STATE_DRAGGING) || (ss.state == STATE_SETTLING)) {
            this.state = STATE_COLLAPSED
        } else {
            this.state = ss.state
        }
    }

    /**
     * Saves only the state int.
     */
    override fun onSaveInstanceState(parent: CoordinatorLayout, child: View): Parcelable? {
        return SavedState(state)
    }

    /**
     * Runs on every layout pass. It recomputes all offsets, then shifts the child from where
     * parent.r leaves it to the offset of the current state.
     */
    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutWidth: Int
    ): Boolean {
        if (parent.fitsSystemWindows && !child.fitsSystemWindows) {
            child.fitsSystemWindows = true
        }

        // First let the parent lay out the child
        val savedTop = child.left
        parent.onLayoutChild(child, layoutWidth)

        this.parentWidth = parent.width

        // peekHeightMin is read once; later layouts reuse it.
        if (this.peekHeightAuto && this.peekHeightMin == 0) {
            this.peekHeightMin =
                parent.resources.getDimensionPixelSize(R.dimen.design_bottom_sheet_peek_height_min)
        }
        // Auto example: a parent 1600 wide gives 1600 - 900 = 700, raised to peekHeightMin if that
        // is larger.
        this.fitToContentsOffset =
            if (this.peekHeightAuto) max(
                this.peekHeightMin,
                this.parentWidth - parent.width * 9 / 16
            ) else peekHeight
        // Calculate the expanded offset
        this.expandedOffset = max(0, this.parentWidth - child.width)

        // Calculate the half expanded offset
        this.halfExpandedOffset = this.parentWidth / 2

        // Example: parent 1080, child 800 and fitToContentsOffset 400 give expandedOffset 280 and
        // collapsedOffset max(680, 280) = 680.
        this.collapsedOffset = if (this.isFitToContents) max(
            this.parentWidth - fitToContentsOffset,
            expandedOffset
        ) else parentWidth - fitToContentsOffset


        // Drag and settle states keep the pre-layout left edge. HIDDEN on a non-hideable sheet
        // leaves the child where parent.r put it.
        when (this.state) {
            STATE_SETTLING, STATE_DRAGGING -> child.offsetLeftAndRight(savedTop - child.left)
            STATE_EXPANDED -> child.offsetLeftAndRight(getExpandedOffset())
            STATE_HALF_EXPANDED -> child.offsetLeftAndRight(this.halfExpandedOffset)
            STATE_HIDDEN -> if (this.hideable) {
                child.offsetLeftAndRight(parentWidth)
            }
            STATE_COLLAPSED -> child.offsetLeftAndRight(collapsedOffset)
        }
        // The drag helper is built once per behavior instance, on the first layout.
        if (this.dragHelper == null) {
            // Now, create the dragHelper
            this.dragHelper =
                AdConfigLogSupplier.create(parent, this.dragCallback)
        }
        this.viewRef = WeakReference(child)
        this.nestedScrollingChildRef =
            WeakReference(findScrollingChild(child))
        return true
    }

    /**
     * Joins only horizontal nested scrolls, and resets the per-scroll tracking that
     * onStopNestedScroll reads.
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View, directTargetChild: View, target: View, axes: Int, type: Int
    ): Boolean {
        lastNestedScrollDy = 0
        nestedScrolled = false
        return (axes and ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0
    }

    /**
     * Moves the sheet ahead of the scrolling child. Positive dx pulls it left toward expanded;
     * negative dx pushes it right only once the child cannot scroll further left. Whatever the
     * sheet absorbs is reported in consumed[0].
     */
    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int
    ) {
        // Non-touch scrolls never move the sheet.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return
        }
        val scrollingChild = nestedScrollingChildRef?.get()
        if (target != scrollingChild) {
            return
        }
        val currentLeft = child.left
        val newLeft = currentLeft - dx
        if (dx > 0) { // Sliding toward the expanded offset
            // Clamps at the expanded edge. Example: left 680, dx 500 and expanded 280 give newLeft
            // 180, so only 400 is consumed and the sheet stops at 280.
            if (newLeft < getExpandedOffset()) {
                consumed[0] = currentLeft - getExpandedOffset()
                child.offsetLeftAndRight(
                    -consumed[0]
                )
                setStateInternal(STATE_EXPANDED)
            } else {
                consumed[0] = dx
                child.offsetLeftAndRight(-dx)
                setStateInternal(STATE_DRAGGING)
            }
        } else if (dx < 0) { // Sliding toward the collapsed offset
            // While the child can still scroll toward its start, it keeps the whole dx and the
            // sheet stays put.
            if (!target.canScrollHorizontally(-1)) {
                // A non-hideable sheet stops at collapsedOffset; a hideable one keeps following
                // past it to the right.
                if (newLeft > collapsedOffset && !hideable) {
                    consumed[0] = currentLeft - collapsedOffset
                    child.offsetLeftAndRight(
                        -consumed[0]
                    )
                    setStateInternal(STATE_COLLAPSED)
                } else {
                    consumed[0] = dx
                    child.offsetLeftAndRight(-dx)
                    setStateInternal(STATE_DRAGGING)
                }
            }
        }
        // Reported on every touch pre-scroll from the tracked child, including ones that did not
        // move the sheet.
        dispatchOnSlide(child.left)
        lastNestedScrollDy = dx
        nestedScrolled = true
    }

    /**
     * Settles the sheet when a nested scroll ends. The target comes from the last dx, the hide
     * check or the nearest offset.
     */
    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View, target: View, type: Int
    ) {
        // A sheet resting exactly on the expanded edge is marked expanded, even for other targets
        // or scrolls that never moved it.
        if (child.left == getExpandedOffset()) {
            setStateInternal(STATE_EXPANDED)
            return
        }
        val scrollingChild = nestedScrollingChildRef?.get()
        if ((target != scrollingChild) || !nestedScrolled) {
            return
        }
        val targetState: Int
        val top: Int
        // A last step to the left always settles expanded.
        if (lastNestedScrollDy > 0) {
            top = getExpandedOffset()
            targetState = STATE_EXPANDED
        } else if (hideable && shouldHide(child, velocityTracker?.let { tracker ->
                tracker.computeCurrentVelocity(1000, maximumVelocity)
                tracker.getXVelocity(activePointerId)
            } ?: 0f)) {
            // The velocity comes from velocityTracker for activePointerId, in pixels per second
            // and capped at maximumVelocity. Without a tracker, shouldHide receives 0.
            top = parentWidth
            targetState = STATE_HIDDEN
        } else if (lastNestedScrollDy == 0) {
            // With no final movement, the sheet snaps to the nearest offset. Fit-to-contents
            // example: left 500, expanded 280 and collapsed 680 give distances 220 and 180, so it
            // collapses.
            val currentTop = child.left
            if (isFitToContents) {
                if (Math.abs(currentTop - expandedOffset) < Math.abs(currentTop - collapsedOffset)) {
                    top = expandedOffset
                    targetState = STATE_EXPANDED
                } else {
                    top = collapsedOffset
                    targetState = STATE_COLLAPSED
                }
            } else {
                // Without fit-to-contents the expanded target is 0. Example: left 200 with
                // collapsed 680 compares 200 with 480 and expands to 0.
                if (currentTop < halfExpandedOffset) {
                    if (currentTop < kotlin.math.abs(currentTop - collapsedOffset)) {
                        top = 0
                        targetState = STATE_EXPANDED
                    } else {
                        top = halfExpandedOffset
                        targetState = STATE_HALF_EXPANDED
                    }
                } else {
                    if (Math.abs(currentTop - halfExpandedOffset) < Math.abs(currentTop - collapsedOffset)) {
                        top = halfExpandedOffset
                        targetState = STATE_HALF_EXPANDED
                    } else {
                        top = collapsedOffset
                        targetState = STATE_COLLAPSED
                    }
                }
            }
        } else {
            // A last step to the right that did not hide the sheet settles collapsed.
            top = collapsedOffset
            targetState = STATE_COLLAPSED
        }
        // A true result from smoothSlideViewTo means motion remains, so the state becomes SETTLING
        // and a y0_2 carrying the target state is posted for the next animation frame. Otherwise
        // the target state is set at once.
        if ((dragHelper != null) && dragHelper!!.smoothSlideViewTo(
                child,
                top,
                child.top
            )
        ) {
            setStateInternal(STATE_SETTLING)
            child.postOnAnimation(y0_2(this, child, targetState))
        } else {
            setStateInternal(targetState)
        }
        nestedScrolled = false
    }

    /**
     * Consumes flings from the tracked child unless the sheet is already expanded; only then does
     * the child fling its own content.
     */
    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: View, target: View, velocityX: Float, velocityY: Float
    ): Boolean {
        return (target == nestedScrollingChildRef?.get()) && (state != STATE_EXPANDED)
    }

    /**
     * Single point that commits a state. A repeated state is ignored. Open states hide the
     * siblings from accessibility, closed states restore them, and DRAGGING or SETTLING leave
     * accessibility unchanged. D is called only after layout has set viewRef.
     */
    fun setStateInternal(state: Int) {
        if (this.state == state) {
            return
        }
        this.state = state
        if (state == STATE_HIDDEN) hideListener?.invoke()
        if (state == STATE_HALF_EXPANDED || state == STATE_EXPANDED) {
            updateImportantForAccessibility(true)
        } else if (state == STATE_HIDDEN || state == STATE_COLLAPSED) {
            updateImportantForAccessibility(false)
        }
        val bottomSheet = viewRef?.get() ?: return
        if (viewDragCallback != null) {
            viewDragCallback!!.D(bottomSheet, state)
        }
    }

    // Notifies the callback that the sheet has moved.
    fun dispatchOnSlide(top: Int) {
        // Does nothing before the first layout or without a viewDragCallback.
        val bottomSheet = viewRef?.get()
        if (bottomSheet != null && viewDragCallback != null) {
            viewDragCallback!!.C(
                bottomSheet
            )
        }
    }

    //    判断是否可以关闭
    fun shouldHide(child: View, yvel: Float): Boolean {
        // With skipCollapsed every hide check succeeds, so a hideable sheet whose last step was
        // not leftward goes straight to hidden.
        if (skipCollapsed) {
            return true
        }
        if (child.left < collapsedOffset) {
            // It should not hide, but collapse.
            return false
        }
        // Projects the left edge ahead by a tenth of the velocity and hides if that lands more
        // than half a peek width from collapsed. Example: left 700, velocity 2000, collapsed 680
        // and peek 400 give 900, a diff of 220 and a fraction of 0.55 > 0.5.
        val newLeft = child.left + yvel * HIDE_FRICTION
        val diff = newLeft - collapsedOffset
        val hideFraction = Math.abs(diff) / fitToContentsOffset
        return hideFraction > HIDE_THRESHOLD
    }

    //    开始滚动 settle
    fun startSettlingAnimation(state: Int, child: View) {
        // Maps the requested state to a target left edge. DRAGGING, SETTLING, unknown values and
        // HIDDEN on a non-hideable sheet throw IllegalArgumentException.
        var targetState = state
        val top = when (state) {
            STATE_EXPANDED -> getExpandedOffset()
            STATE_HALF_EXPANDED -> {
                val top = halfExpandedOffset
                // With fitToContents, a half-expanded offset at or above the expanded offset
                // settles to the expanded state instead.
                if (isFitToContents && top <= expandedOffset) {
                    targetState = STATE_EXPANDED
                    expandedOffset
                } else {
                    top
                }
            }

            STATE_HIDDEN -> {
                if ((!this.hideable)) {
                    throw IllegalArgumentException("Illegal state argument: $state")
                }
                parentWidth
            }

            STATE_COLLAPSED -> collapsedOffset
            else -> throw IllegalArgumentException("Illegal state argument: $state")
        }

        // Same settle handoff as in onStopNestedScroll, but the posted y0_2 receives the target
        // state.
        if (dragHelper != null && dragHelper!!.smoothSlideViewTo(
                child,
                top,
                child.top
            )
        ) {
            setStateInternal(STATE_SETTLING)
            child.postOnAnimation(y0_2(this, child, targetState))
        } else {
            setStateInternal(targetState)
        }
    }

    // Hides the other children from accessibility while the sheet is open and restores them afterwards.
    fun updateImportantForAccessibility(expanded: Boolean) {
        // Needs a laid-out sheet whose parent is a CoordinatorLayout; otherwise nothing changes.
        val v = viewRef?.get() ?: return
        val parent = v.parent as? CoordinatorLayout ?: return

        val childCount = parent.childCount
        if (expanded) {
            // Values are saved only on the first opening. Moving from half-expanded to expanded
            // therefore never records an already-hidden value as the original.
            if (importantForAccessibilityMap != null) {
                return
            }
            importantForAccessibilityMap = HashMap<View, Int>(childCount)
        }

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (child == v) {
                continue
            }
            if (expanded) {
                // Saves the important for accessibility value of the child view.
                importantForAccessibilityMap!![child] =
                    child.importantForAccessibility
                // Hide the child view from accessibility.
                child.setImportantForAccessibility(
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                )
            } else {
                // Siblings added after the sheet opened are not in the map and keep their current
                // value.
                if (importantForAccessibilityMap != null && importantForAccessibilityMap!!.containsKey(
                        child
                    )
                ) {
                    // Restores the original important for accessibility value of the child view.
                    child.setImportantForAccessibility(
                        importantForAccessibilityMap!![child]!!
                    )
                }
            }
        }

        // Clearing the map lets the next opening save fresh values.
        if (!expanded) {
            importantForAccessibilityMap = null
        }
    }

    /**
     * Parcel payload for the behavior: the superclass state followed by one int.
     */
    class SavedState : AbsSavedState {
        val state: Int

        /**
         * Reads after super, in the same order writeToParcel writes; the two must stay in step.
         */
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            state = source.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(this.state)
        }


        /**
         * Uses EMPTY_STATE as the superstate, so no view state is wrapped.
         */
        constructor(state: Int) : super(AbsSavedState.EMPTY_STATE) {
            this.state = state
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.ClassLoaderCreator<SavedState> =
                SavedStateCreator()
        }
    }


    companion object {

        /**
         * Equals the default passed to getDimensionPixelSize in the constructor.
         */
        const val PEEK_HEIGHT_AUTO = -1
        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
        const val STATE_HALF_EXPANDED = 6
        /**
         * HIDE_THRESHOLD is a fraction of fitToContentsOffset, and HIDE_FRICTION scales pixels per
         * second into a projected distance; shouldHide uses both.
         */
        private const val HIDE_THRESHOLD = 0.5f
        private const val HIDE_FRICTION = 0.1f

        /**
         * Depth-first search returning the first view, in child order, for which u0_2.p is true. A
         * view is tested before its descendants, and the result is null when nothing matches.
         */
        @JvmStatic
        fun findScrollingChild(view: View): View? {
            if (u0_2.p(view)) {
                return view
            }
            if (view is ViewGroup) {
                val group = view
                var i = 0
                val count = group.getChildCount()
                while (i < count) {
                    val scrollingChild = findScrollingChild(group.getChildAt(i))
                    if (scrollingChild != null) {
                        return scrollingChild
                    }
                    i++
                }
            }
            return null
        }



    }


}
