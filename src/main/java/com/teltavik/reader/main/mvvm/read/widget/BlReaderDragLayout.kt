/*
 * A FrameLayout that lets the user drag its content sideways in one configured direction,
 * revealing an indicator and firing an exit action once the drag passes a threshold.
 * dispatchTouchEvent watches every gesture and marks it as a drag once it is horizontal, in the
 * allowed direction, and beyond the touch slop. onInterceptTouchEvent then takes over the move
 * events, and onTouchEvent scrolls the layout with damping while updating the broken line,
 * vibration and tip text. On release, either the action runs or an animator scrolls back to 0. The
 * indicator is inflated in init and hidden off-edge by translationX after the first layout, and
 * the threshold is recomputed on every measure.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import app.resources.ids.StyleableIds
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.ui.reader.BlReaderBrokenLineView
import database.VibrationHelper
import text.StringUtils
import util.DimenUtils
import kotlin.math.abs
import kotlin.math.hypot

class BlReaderDragLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * IDLE shows the direction hint, DRAGGING shows the release hint, and ENTERING is set while
     * the spring-back animation runs.
     */
    enum class TipStatus {
        IDLE,
        DRAGGING,
        ENTERING
    }

    private var mContentView: View? = null
    private var mLastX = 0f
    private var mLastY = 0f
    private var mLastTouchX = 0f
    private var isDragging = false

    /**
     * Lazy, so the slop is read on the first move event.
     */
    private val touchSlop: Int by lazy { Companion.readScaledTouchSlop(context) }
    private var mLastTipStatus: TipStatus? = null
    /**
     * Whether the last scroll was past the threshold. Vibration fires and tips change only when
     * this flips.
     */
    private var mLastStatus = false
    private var mDragEnable = true
    /**
     * Set in onMeasure to half the indicator's width.
     */
    private var mOverThresholdSize = 0

    // 整体的拖拽方向
    private var mDragViewDirection = 0
    private var mStartDragView: View? = null
    private var mBrokenLine: BlReaderBrokenLineView? = null
    private var mTvTips: TextView? = null
    private var mEndDragView: View? = null
    private var scrollAnimator: ValueAnimator? = null
    /**
     * Invoked on release past the threshold. In that case the scroll is left where it is, not
     * animated back.
     */
    private var action: (() -> Unit)? = null

    private fun isLeftDragViewDirection(): Boolean {
        // Direction 0 uses the start indicator, revealed by dragging right; direction 1 uses the
        // end indicator, revealed by dragging left.
        return mDragViewDirection == 0
    }

    private fun isOverThreshold(scrollX: Int): Boolean {
        // Callers pass the absolute scroll, since dragging right makes scrollX negative.
        return scrollX >= mOverThresholdSize
    }

    private fun isRightDragViewDirection(): Boolean {
        return mDragViewDirection == 1
    }

    /**
     * Records the status, which lets applyInitialDragState tell whether any tip was set yet, and
     * shows text chosen by status, with the idle hint depending on direction.
     */
    private fun setTips(status: TipStatus) {
        mLastTipStatus = status
        val txt: String = if (TipStatus.ENTERING == status && status == TipStatus.DRAGGING) {
            StringUtils.convert("正在退出")
        } else if (TipStatus.DRAGGING == status) {
            StringUtils.convert("松手退出")
        } else {
            StringUtils.convert(
                if (isLeftDragViewDirection()) {
                    "右滑退出阅读"
                } else {
                    "左滑退出阅读"
                }
            )
        }

        mTvTips?.setText(StringUtils.convert(txt))
    }

    // region 计算滑动时位置
    private fun showLoadMoreView(scrollX: Int) {
        val curScroll = abs(scrollX)
        val overThreshold = isOverThreshold(curScroll)
        // Vibrates only on the transition from below to past the threshold, not on every move
        // beyond it.
        if (!mLastStatus && overThreshold) {
            VibrationHelper.vibrate(context)
        }

        // 更新曲线
        mBrokenLine?.let { brokenLine ->
            val progress = curScroll.toFloat() / mOverThresholdSize
            val startWidth = brokenLine.strokeWidth
            var offset = brokenLine.gap
            if (progress < 1.0f) {
                offset = 0f
            } else if (!(progress >= 1.3f)) {
                offset = (progress - 1) * offset / 0.3f
            }
            brokenLine.offset = offset
            // For direction 0 the midpoint is measured inward from the right edge; otherwise it is
            // measured from the left.
            brokenLine.midX = if (brokenLine.direction == 0) {
                brokenLine.viewWidth - startWidth - offset
            } else {
                startWidth + offset
            }
            brokenLine.invalidate()
        }

        if (mLastStatus != overThreshold) {
            mLastStatus = overThreshold
            setTips(if (overThreshold) TipStatus.DRAGGING else TipStatus.IDLE)
        }
    }

    private fun smoothCloseMenu() {
        // 复位
        mLastStatus = false
        val currentX = this@BlReaderDragLayout.scrollX
        if (currentX == 0) return

        // 停止之前的动画
        scrollAnimator?.cancel()
        setTips(TipStatus.ENTERING)
        // Animates from the current scroll to 0 over 300 ms, decelerating; each frame goes through
        // onSmoothCloseUpdate.
        scrollAnimator = ValueAnimator.ofInt(currentX, 0)
        scrollAnimator?.apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                onSmoothCloseUpdate(this@BlReaderDragLayout, it)
            }
            start()
        }
    }

    // endregion

    init {
        val readTypeArray = context.obtainStyledAttributes(
            attrs, StyleableIds.ReaderDragLayout, 0, 0
        )
        // Attribute index 0 holds the direction, defaulting to 0.
        mDragViewDirection = readTypeArray.getInt(0, 0)
        readTypeArray.recycle()
        // Only the indicator for the configured direction is inflated. Any other value inflates
        // none and gives a threshold of 0.
        if (isLeftDragViewDirection() && mStartDragView == null) {
            // 左侧拖拽视图
            mStartDragView = LayoutInflater.from(getContext())
                .inflate(R.layout.bl_reader_start_drag_view, this, false)
            mBrokenLine = mStartDragView?.findViewById(R.id.broken_line)
            mTvTips = mStartDragView?.findViewById(R.id.tv_tips)
            mStartDragView?.visibility = INVISIBLE
            // Added during construction, before the XML children, so onFinishInflate's last child
            // is the content.
            addView(mStartDragView)
        } else if (isRightDragViewDirection() && mEndDragView == null) {
            // 右侧拖拽视图
            mEndDragView = LayoutInflater.from(getContext())
                .inflate(R.layout.bl_reader_end_drag_view, this, false)
            mBrokenLine = mEndDragView?.findViewById(R.id.broken_line)
            mTvTips = mEndDragView?.findViewById(R.id.tv_tips)
            mEndDragView?.visibility = INVISIBLE
            addView(mEndDragView)
        }
        // Posted so that indicator widths are known after layout.
        post { applyInitialDragState(this) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!mDragEnable) return super.dispatchTouchEvent(ev)

        // Dispatch sees every event, even those a child consumes, so the gesture is tracked here.
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = ev!!.x
                mLastTouchX = ev.x
                mLastY = ev.y
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val diffX = ev!!.x - mLastX
                val diffY = ev.y - mLastY

                // 判定是否为水平滑动
                val isHorizontal: Boolean =
                    abs(diffX) - abs(diffY) > 0
                // Only movement toward revealing the indicator counts: leftward for direction 1,
                // rightward for direction 0.
                val isLeftSlide: Boolean =
                    isHorizontal && diffX < 0 && !isLeftDragViewDirection()
                val isRightSlide: Boolean =
                    isHorizontal && diffX > 0 && isLeftDragViewDirection()
                // Distance is measured from the DOWN point, so the total travel must exceed the
                // slop.
                if (!isDragging &&
                    hypot(diffX.toDouble(), diffY.toDouble())
                        .toFloat() > touchSlop && (isLeftSlide || isRightSlide)
                ) {
                    isDragging = true
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mLastX = 0f
                mLastTouchX = 0f
                mLastY = 0f
                isDragging = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mContentView = getChildAt(childCount - 1)
        // Clickable content consumes DOWN, so that later MOVE events keep reaching this layout and
        // can be intercepted.
        mContentView?.isClickable = true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!mDragEnable) return false

        when (ev?.actionMasked) {
            // A touch during spring-back stops the animation at its current position.
            MotionEvent.ACTION_DOWN -> scrollAnimator?.cancel()
            // Once dispatch has flagged a drag, moves are stolen and routed to onTouchEvent.
            MotionEvent.ACTION_MOVE -> return isDragging
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 动态计算拖动阈值
        mOverThresholdSize = when {
            isLeftDragViewDirection() -> (mStartDragView?.measuredWidth
                ?: DimenUtils.dpToPx(120)) * 0.5f
            isRightDragViewDirection() -> (mEndDragView?.measuredWidth
                ?: DimenUtils.dpToPx(120)) * 0.5f
            else -> 0f
        }.toInt()
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (!mDragEnable) return false

        ev ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves left, so scrollBy moves the content along with
                // the finger.
                val dx = mLastTouchX - ev.x
                // 响应阻尼
                val deltaX = if (abs(this@BlReaderDragLayout.scrollX) < mOverThresholdSize * 0.8) dx else dx * 0.8f
                scrollBy(deltaX.toInt(), 0)
                showLoadMoreView(this@BlReaderDragLayout.scrollX)
                mLastTouchX = ev.x
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Past the threshold the action runs; otherwise the layout animates back to 0.
                if (isOverThreshold(abs(this@BlReaderDragLayout.scrollX))) {
                    action?.invoke()
                } else {
                    smoothCloseMenu()
                }
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    fun setDragEnable(dragEnable: Boolean) {
        // When false, all three touch methods pass events through. applyInitialDragState also
        // reads it once to decide the indicator's visibility.
        mDragEnable = dragEnable
    }

    fun setAction(action: () -> Unit) {
        this.action = action
    }

    companion object {
        @JvmStatic
        @JvmName("readScaledTouchSlop")
        private fun readScaledTouchSlop(context: Context): Int {
            return ViewConfiguration.get(context).scaledTouchSlop
        }

        @JvmStatic
        @JvmName("onSmoothCloseUpdate")
        fun onSmoothCloseUpdate(thiz: BlReaderDragLayout, it: ValueAnimator) {
            val animatedValue = it.animatedValue as Int
            thiz.scrollTo(animatedValue, 0)
            // The final frame at 0 restores the idle tip.
            if (animatedValue == 0) {
                thiz.setTips(TipStatus.IDLE)
            }
        }

        @JvmStatic
        @JvmName("applyInitialDragState")
        fun applyInitialDragState(thiz: BlReaderDragLayout) {
            // Moves each indicator its full width outside its edge, so that scrolling the layout
            // toward that side brings it into view.
            thiz.mStartDragView?.translationX = -thiz.mStartDragView!!.width.toFloat()
            thiz.mEndDragView?.translationX = thiz.mEndDragView!!.width.toFloat()

            if (thiz.mLastTipStatus == null) {
                thiz.setTips(TipStatus.IDLE)
            }

            if (thiz.mDragEnable) {
                if (thiz.isLeftDragViewDirection()) {
                    thiz.mStartDragView?.visibility = VISIBLE
                } else if (thiz.isRightDragViewDirection()) {
                    thiz.mEndDragView?.visibility = VISIBLE
                }
            }
        }
    }
}
