/*
 * The reader's page container. Its Adapter (the ReadingController) hands out the views of the
 * previous, current and next page and moves between them; its slider (one of the page-turn styles
 * of app.reader.anim, chosen by ReadingPreferences.createSliderStyle) lays the pages out, draws
 * them while they move and turns touches into page turns. The layout keeps the snapshot bitmaps
 * the sliders draw from, and the ad-page area whose touches go to the ad instead of turning.
 */
package com.teltavik.reader.libraries.slider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.reader.anim.BlockType
import app.reader.anim.SlidingLayoutAdapter

open class BlSlidingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    /** Pages for the layout: the three around the reading position, made on demand. */
    abstract class Adapter {
        /** What the current page shows (its cursor). */
        abstract val currentPage: Any?
        abstract fun getCurrentView(): View?
        abstract fun getPreviousView(): View?
        abstract fun getNextView(): View?
        abstract fun obtainCurrentView(): View
        abstract fun obtainPreviousView(): View
        abstract fun obtainNextView(): View
        abstract fun hasPrevious(): Boolean
        abstract fun hasNext(): Boolean
        abstract fun moveToNext()
        abstract fun moveToPrevious()
        /** Moves on one page without a turn (scroll mode, when the pages run out at an end). */
        abstract fun shiftPages()
        /** Moves back one page without a turn. */
        abstract fun rewind()
    }

    /** Told when a turn has settled on another page. */
    fun interface OnPageChangeListener {
        fun onPageChanged(page: Any?)
    }

    lateinit var adapter: Adapter
        private set
    var slider: SlidingLayoutAdapter? = null
        private set
    var pageChangeListener: OnPageChangeListener? = null

    @JvmField var currentBitmap: Bitmap? = null
    @JvmField var adjacentBitmap: Bitmap? = null
    @JvmField var currentDrawn = false
    @JvmField var nextDrawn = false
    @JvmField var previousDrawn = false
    @JvmField var snapshotCanvas: Canvas? = null
    /** Draw moving pages from snapshots even on a hardware canvas. */
    @JvmField var useBitmaps = false

    /** 0 turning back, 1 turning forward, 4 at rest. */
    var slideState = 4
        private set
    var currentPosition = 0
        private set

    // ---- ad page ----
    var blockType = BlockType.DEFAULT
        private set
    var hasAdPage = false
    var blockAdClick = false
    var misClick = false
    var adTopY = 0f
    var adBottomY = 0f
    var adMarginTop = 0f
    var adMarginBottom = 0f

    init {
        setWillNotDraw(false)
    }

    fun setAdapter(adapter: Adapter) {
        this.adapter = adapter
        slider?.reset()
    }

    /** Takes a page-turn style; it lays out and draws the pages from now on. */
    fun setSlider(style: SlidingLayoutAdapter) {
        slider = style
        style.attach(this)
        currentDrawn = false
        nextDrawn = false
        previousDrawn = false
        if (this::adapter.isInitialized) style.reset()
    }

    fun setSlideState(state: Int) {
        slideState = state
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun setBlockType(type: BlockType) {
        blockType = type
    }

    /** Forgets the ad page; with [keepType] unset the layout takes normal page touches again. */
    fun clearAdPage(keepType: Boolean) {
        hasAdPage = false
        blockAdClick = false
        misClick = false
        if (!keepType) blockType = BlockType.DEFAULT
    }

    /** The snapshot of the page being turned to or from. */
    fun getReuseBitmap(): Bitmap? = adjacentBitmap

    fun getCurrentViewBitmap(): Bitmap? = currentBitmap

    fun onPageChanged(page: Any?) {
        currentDrawn = false
        nextDrawn = false
        previousDrawn = false
        pageChangeListener?.onPageChanged(page)
    }

    /** The pages changed (another chapter, a new text size): lay them out again. */
    fun refreshPages() {
        currentDrawn = false
        nextDrawn = false
        previousDrawn = false
        slider?.reset()
        invalidate()
    }

    fun slideNext() {
        slider?.slideToNext(false)
    }

    fun slidePrevious() {
        slider?.slideToPrevious(false)
    }

    private fun inAdArea(ev: MotionEvent): Boolean =
        blockType == BlockType.AD && hasAdPage && !blockAdClick &&
            ev.y >= adTopY - adMarginTop && ev.y <= adBottomY + adMarginBottom

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(w, h)
        val cw = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        val ch = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(cw, ch)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val s = slider
        if (s != null) s.layoutChildren(0, 0, r - l, b - t)
        else for (i in 0 until childCount) getChildAt(i).layout(0, 0, r - l, b - t)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val s = slider
        if (s != null) s.drawPages(canvas) else super.dispatchDraw(canvas)
    }

    override fun computeScroll() {
        slider?.computeScroll()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (inAdArea(ev)) return false
        return slider?.onInterceptTouchEvent(ev) ?: false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (inAdArea(event)) return false
        return slider?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        currentBitmap?.recycle()
        adjacentBitmap?.recycle()
        currentBitmap = null
        adjacentBitmap = null
        snapshotCanvas = null
    }
}
