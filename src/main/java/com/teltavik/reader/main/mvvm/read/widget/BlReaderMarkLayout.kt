/*
 * A pull-down gesture layer for the reading screen that adds or removes a bookmark on the current
 * page. dispatchTouchEvent watches each gesture and, once the finger passes the touch slop,
 * decides whether it is a downward pull. onInterceptTouchEvent then takes the MOVE events from the
 * child, and onTouchEvent moves the content and header by a damped amount through handlePull.
 * updateStatus moves between PULL_DOWN and RELEASE, and updateTips keeps the header text, icon
 * tint and arrow in step with that state. Releasing in RELEASE calls the listener, and
 * reboundToInitialPosition animates both views back and returns the state to IDLE.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import app.tint.ThemeAppearanceHolder
import util.DimenUtils
import text.StringUtils
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import database.VibrationHelper

import kotlin.math.abs

class BlReaderMarkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ThemeAppearanceHolder {

    /**
     * The getter always returns null, and assigning a value has no effect.
     */
    override fun getThemeAppearance(): Int? =
        null
    override fun setThemeAppearance(value: Int?) {}

    /** 书签是否激活 **/
    private var isEnable: Boolean = true

    /** Header 高度 */
    private var headerHeight = 0

    /** 触发阀值，超过这个值，松手才会执行书签操作 */
    private var thresholdOffset = 0f

    /** 最大下拉距离 */
    private var maxContentOffset = 0f

    private val nightModeBackgroundColor = Color.parseColor("#08FFFFFF")

    private val dayModeBackgroundColor = Color.parseColor("#80000000")

    /**
     * Used in squared form for the gesture decision, and as an integer divided by 3 for the
     * horizontal tolerance.
     */
    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }

    /** 回弹动画，运行时持有，用于随时中断 */
    private var reboundAnimator: ValueAnimator? = null

    /**
     * Built in tint from the theme colour with SRC_IN, so the icon takes a solid theme colour. It
     * stays null until tint has run past its guard.
     */
    private var bookMarkColorFilter: PorterDuffColorFilter? = null

    /** 当前实际状态 */
    private var currentStatus = TipStatus.IDLE

    /** 当前滑动时的事件，通过手势判断是否是下拉。`null` 还未判定，`true`处理事件，`false`不处理 */
    private var isHandleEvent: Boolean? = null

    /** 是否禁止下拉 */
    private var isPullDownBlocked = false

    /** `true` 下拉添加书签，`false` 下拉移除书签 */
    private var isPullAddMark = true

    private var initialY = 0f
    private var initialX = 0f

    private var lastX = 0f
    private var lastY = 0f
    /**
     * -1 means no pointer is tracked, and then findPointerIndex gives -1, so MOVE handling is
     * skipped.
     */
    private var activePointerId = -1

    /** 按下位置低于该高度时不响应下拉 */
    private var mIgnoreThreshold = DimenUtils.dp(60)

    /** 是否刷新过主题 */
    private var enableRefreshTheme: Boolean = false

    /**
     * Null when the context is not a ComponentActivity, and then no bookmark state is observed.
     */
    private val mViewModel by lazy {
        val activity = context as? ComponentActivity
        return@lazy activity?.let {
            ViewModelProvider(it).get(BlReadingViewModel::class.java)
        }
    }

    private val activity by lazy { context as? FragmentActivity }

    private var mContentView: View? = null

    private var mHeaderView: View? = null

    private var mTvTips: TextView? = null

    private var mIvBookMark: ImageView? = null

    private var mIvArrow: ImageView? = null

    interface OnMarkActionListener {

        fun onRemoveMark()

        fun onAddMark()
    }

    enum class TipStatus {
        IDLE, PULL_DOWN, RELEASE, REFRESHING
    }

    private var onMarkActionListener: OnMarkActionListener? = null

    init {
        // Inflated with attachToRoot false and added first, so it is child 0 and any children from
        // XML come after it.
        mHeaderView = LayoutInflater.from(context)
            .inflate(R.layout.bl_reader_widget_book_mark_header, this, false)
        addView(mHeaderView)

        mTvTips = mHeaderView?.findViewById(R.id.tv_tips)
        mIvBookMark = mHeaderView?.findViewById(R.id.iv_book_mark)
        mIvArrow = mHeaderView?.findViewById(R.id.iv_arrow)

        initListener()
    }

    fun setEnablePullAddMark(isEnable: Boolean) {
        this.isEnable = isEnable
        // enableRefreshTheme only becomes true here, on the first call with true, so tint does
        // nothing before that call.
        if (isEnable && !enableRefreshTheme) {
            enableRefreshTheme = true
            tint()
        }
    }

    private fun initListener() {
        val activity = activity ?: return
        // The LiveData value is true when the current page already has a bookmark, so the next
        // pull removes it.
        mViewModel?.mCurrentViewBookMarkLiveData?.observe(activity) { isRemove ->
            isPullAddMark = !isRemove
            updateTips()
        }
    }

    private fun performMarkAction() {
        if (isPullAddMark) {
            onMarkActionListener?.onAddMark()
        } else {
            onMarkActionListener?.onRemoveMark()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Takes the last child as the content, because the header added in init is always child 0.
        mContentView = getChildAt(childCount - 1)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        when (event.actionMasked) {

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // On RELEASE, REFRESHING is set before the rebound. MOVE handling and the animator
                // cancel on a new DOWN both skip REFRESHING, so the action fires once and the
                // return animation is not cut short.
                activePointerId = -1
                when (currentStatus) {
                    TipStatus.PULL_DOWN -> reboundToInitialPosition()
                    TipStatus.RELEASE -> {
                        currentStatus = TipStatus.REFRESHING
                        performMarkAction()
                        reboundToInitialPosition()
                    }

                    else -> Unit
                }
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val index = event.findPointerIndex(activePointerId)
                // The tracked pointer is not in this event, so the move is dropped.
                if (index == -1) return false

                val y = event.getY(index)
                // lastY was set at ACTION_DOWN, so the first dy covers all of the slop distance
                // the finger has already moved.
                val dy = y - lastY
                lastY = y

                if (currentStatus == TipStatus.IDLE) {
                    // 由 IDLE 状态进入到下拉状态
                    currentStatus = TipStatus.PULL_DOWN
                }

                return if (currentStatus != TipStatus.IDLE && currentStatus != TipStatus.REFRESHING) {
                    handlePull(dy)
                    true
                } else {
                    super.onTouchEvent(event)
                }
            }

            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // Assumes at most two pointers and hands tracking to the one that remains.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = event.getPointerId(newPointerIndex)
                    lastY = event.getY(newPointerIndex)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Takes MOVE events away from the child only after dispatchTouchEvent has classified the
        // gesture as a pull.
        return if (ev?.actionMasked == MotionEvent.ACTION_MOVE && isHandleEvent == true) {
            true
        } else {
            false
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)

                initialX = event.getX(0)
                initialY = event.getY(0)

                // A press within the top area returns early. lastX and lastY keep their old
                // values, and a running rebound is not cancelled.
                if (initialY < mIgnoreThreshold) {
                    isHandleEvent = false
                    return super.dispatchTouchEvent(event)
                }
                lastX = initialX
                lastY = initialY
                // 未处于刷新状态时中断回弹动画
                if (currentStatus != TipStatus.REFRESHING) {
                    // A cancelled ValueAnimator still calls onAnimationEnd, so this also sets the
                    // state to IDLE and clears the background before the new pull starts.
                    reboundAnimator?.cancel()
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // Cleared before super dispatches UP, so the next gesture is classified again.
                isHandleEvent = null
            }

            MotionEvent.ACTION_MOVE -> {
                // isHandleEvent is decided once per gesture. After that, the checks below are
                // skipped.
                if (isPullDownBlocked || !isEnable || isHandleEvent != null)
                    return super.dispatchTouchEvent(event)

                val index = event.findPointerIndex(activePointerId)
                if (index == -1) return super.dispatchTouchEvent(event)

                val moveX = event.getX(index)
                val moveY = event.getY(index)

                val dx = moveX - lastX
                val dy = moveY - lastY

                // With a slop of 8 px, the distance squared must be over 64. touchSlop / 3 is
                // integer division (8 / 3 = 2), so the gesture counts only if it moves downward
                // and abs(dx) < 2.
                if (dx * dx + dy * dy > touchSlop * touchSlop) {
                    isHandleEvent = dy > 0.0f && abs(dx) < touchSlop / 3
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reboundAnimator?.cancel()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Depends on the header having been measured already. Before that, the result is 0.
        headerHeight = mHeaderView?.measuredHeight ?: 0

        // For example, h = 1800 and a header of 100 gives a limit of 900. If half the height is
        // smaller than the header, the limit is the header height.
        maxContentOffset = ((h / 2).coerceAtLeast(headerHeight)).toFloat()

        // With a header of 100, RELEASE starts at an offset of 120, just after the header is fully
        // shown.
        thresholdOffset = 1.2f * headerHeight

        mHeaderView?.translationY = -headerHeight.toFloat()
    }

    private fun handlePull(dy: Float) {
        // 单次位移较大时使用更小的阻尼系数
        val correctedDy = if (abs(dy) < thresholdOffset * 0.8) (dy * 0.8f).toInt() else (dy * 0.5f).toInt()
        val offsetY = ((mContentView?.translationY ?: 0.0f) + correctedDy).coerceIn(0f, maxContentOffset)
        // The header follows the content, staying headerHeight above it. For example, an offset of
        // 60 puts the header at -40, and at 100 or more it stays at 0.
        val headerOffsetY = (offsetY - headerHeight).coerceIn(-headerHeight.toFloat(), 0f)

        // Sets the background colour only if there is none yet, so the colour is picked once per
        // pull.
        setMarkBackground(true)

        mContentView?.translationY = offsetY
        mHeaderView?.translationY = headerOffsetY

        updateStatus(offsetY)
    }

    fun setPullDownBlocked(blocked: Boolean) {
        isPullDownBlocked = blocked
    }

    private fun reboundToInitialPosition() {
        // Cancelling first runs the old animator's end callback, so only one animator ever drives
        // the translations.
        reboundAnimator?.cancel()

        val initialContentY = mContentView?.translationY ?: 0.0f
        val initialHeaderY = mHeaderView?.translationY ?: 0.0f

        val animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 180
            addUpdateListener {
                val progress = it.animatedFraction
                // Both views move in a straight line from their release positions. The content
                // ends at 0, and the header ends at -headerHeight, out of sight.
                mContentView?.translationY = initialContentY * (1 - progress)
                mHeaderView?.translationY = (-headerHeight - initialHeaderY) * progress + initialHeaderY
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    currentStatus = TipStatus.IDLE
                    updateTips()
                    setMarkBackground(false)
                }
            })
        }
        reboundAnimator = animator
        animator.start()
    }

    private fun updateStatus(offsetY: Float) {
        val newStatus = when {
            // 下拉距离超过阀值，提示松开
            offsetY >= thresholdOffset -> {
                val tipStatus = TipStatus.RELEASE
                // Vibrates only on entering RELEASE, not on every move while past the threshold.
                if (currentStatus != tipStatus)
                    VibrationHelper.vibrate(context)
                tipStatus
            }

            offsetY < thresholdOffset -> {
                TipStatus.PULL_DOWN
            }

            else -> {
                currentStatus
            }
        }

        // Skips updating the text and arrow on moves that keep the same state.
        if (newStatus != currentStatus) {
            currentStatus = newStatus
            updateTips()
        }
    }

    private fun updateTips() {
        when (currentStatus) {
            TipStatus.IDLE, TipStatus.PULL_DOWN -> {
                // While pulling, the icon is tinted when a bookmark exists. On release the tint is
                // swapped, so the icon shows what the action will produce.
                mTvTips?.text = if (isPullAddMark) {
                    mIvBookMark?.background?.clearColorFilter()
                    StringUtils.translate("下拉添加书签")
                } else {
                    mIvBookMark?.background?.colorFilter = bookMarkColorFilter
                    StringUtils.translate("下拉移除书签")
                }
                mIvArrow?.apply {
                    if (rotation != 0f) {
                        animate()?.rotation(0f)
                    }
                    // Returns from updateTips itself, not just from the apply block.
                    return
                }

                return
            }

            TipStatus.RELEASE -> {
                mTvTips?.text = if (isPullAddMark) {
                    mIvBookMark?.background?.colorFilter = bookMarkColorFilter
                    StringUtils.translate("松开添加书签")
                } else {
                    mIvBookMark?.background?.clearColorFilter()
                    StringUtils.translate("松开移除书签")
                }
                // Turns the arrow over to show that letting go will trigger the action.
                mIvArrow?.animate()?.rotation(180f)
            }

            else -> Unit
        }
    }

    /**
     * Called with true on each pull step and with false when the rebound ends.
     */
    fun setMarkBackground(isShow: Boolean) {
        if (isShow) {
            background ?: run {
                setBackgroundColor(
                    if (AppProvider.themeManager.isNightMode) nightModeBackgroundColor else dayModeBackgroundColor
                )
            }
        } else {
            background = null
        }
    }

    fun setOnMarkActionListener(listener: OnMarkActionListener?) {
        onMarkActionListener = listener
    }

    override fun tint() {
        // Skipped in the layout editor and until setEnablePullAddMark(true) has enabled theme
        // refresh.
        if (isInEditMode || !enableRefreshTheme) return
        bookMarkColorFilter = PorterDuffColorFilter(
            AppProvider.themeManager.themeColor(null), PorterDuff.Mode.SRC_IN
        )
        // Same tint rule as the IDLE branch of updateTips, so a theme change keeps the icon state
        // as it was.
        if (isPullAddMark) {
            mIvBookMark?.background?.clearColorFilter()
        } else {
            mIvBookMark?.background?.colorFilter = bookMarkColorFilter
        }
    }
}
