/*
 * Shows text tags in a RecyclerView, with optional single selection and an optional collapsed mode
 * that appends a toggle item. setTags stores the source list and calls updateDisplayList, which
 * builds displayItems: tags first, in source order, then a sentinel string for the toggle. While
 * collapsed, the number of tags that fit is found by measuring throwaway TextViews against the
 * attached RecyclerView's width. Before layout, estimates are used and a one-shot layout listener
 * rebuilds the list. TagSpacingDecoration reads the spacing fields, and bound views send taps back
 * into SwitchClickListener kind 6 (selection and callback) or the toggle.
 */
package app.tag

import app.ui.listener.SwitchClickListener

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.TextPaint
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.teltavik.reader.bl.R

import id.StringUtils

@SuppressLint("NotifyDataSetChanged")
class TagAdapter(config: TagLayoutConfig) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Source tags from setTags. They stay null until then, and null makes updateDisplayList leave
     * displayItems empty.
     */
    private var items: MutableList<String>? = null
    /**
     * What the RecyclerView shows: all of items or a prefix of it, plus at most one trailing
     * toggle sentinel. Because tags keep their source order at the front, a tag's display position
     * equals its index in items.
     */
    private val displayItems: MutableList<String> = ArrayList<String>()
    var callback: BookLoadListener? = null
    /**
     * Index into items, not displayItems; -1 means nothing is selected.
     */
    var selectedIndex = -1
        private set
    /**
     * Set only while attached. Null makes width-based counting fall back to fixed estimates.
     */
    private var recyclerView: RecyclerView? = null
    private val spacingDecoration: TagSpacingDecoration

    /**
     * Toggle state. setTags and construction start it collapsed.
     */
    private var expanded: Boolean = false
    private val collapsible: Boolean
    val selectable: Boolean
    val tagHorizontalSpacing : Int
    val tagVerticalSpacing: Int
    private val textSize: Float
    private val horizontalPadding: Int
    private val verticalPadding: Int
    private val selectedTextColor: Int = R.color.day_color_text_primary
    private val textColor: Int
    /**
     * Line limit for the collapsed state, and the basis of every estimate in
     * calculateDisplayCount.
     */
    private val maxLines = 2

    private val applyTextTransform: Boolean
    private val backgroundRes : Int
    private val selectedBackground : Int = R.drawable.bl_theme_shape_primary_color_6dp
    private val clickEffect = true
    private val selectedBold : Boolean


    init {
        this.collapsible = config.collapsible
        this.selectedBold = config.selectedBold
        this.selectable = config.selectable
        this.applyTextTransform = config.applyTextTransform
        this.textColor = config.textColor
        this.backgroundRes = config.backgroundRes
        this.tagHorizontalSpacing = config.horizontalSpacing
        this.tagVerticalSpacing = config.verticalSpacing
        this.textSize = config.textSize
        this.horizontalPadding = config.horizontalPadding
        this.verticalPadding = config.verticalPadding

        // Runs while items is still null, so it only leaves displayItems empty.
        updateDisplayList()
        spacingDecoration = TagSpacingDecoration(this)
    }

    /**
     * Rebuilds displayItems for the current mode. Without collapse, or with no tags, it copies
     * items. Otherwise it first syncs d on a flexbox manager. Expanded, it lists every tag plus
     * the collapse sentinel. Collapsed, it calls buildCollapsedList, or it shows an estimate at
     * once when the RecyclerView has no width yet.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateDisplayList() {
        displayItems.clear()
        val currentItems = items ?: return
        if (!collapsible || currentItems.isEmpty()) {
            displayItems.addAll(currentItems)
            return
        }

        // 设置FlexboxLayoutManager的maxLines属性
        val flexboxLayoutManager = recyclerView?.layoutManager as? FlexboxLayoutManager
        // Each branch writes d and calls requestLayout only when d differs from the target, so
        // repeated rebuilds add no layout passes.
        if (flexboxLayoutManager != null) {
            if(expanded){
                // 展开时移除maxLines限制（-1 表示不限制行数）
                if(flexboxLayoutManager.maxLine != -1){
                    flexboxLayoutManager.maxLine = -1
                    flexboxLayoutManager.requestLayout()
                }
            }else{
                // 收起时设置maxLines属性
                if(flexboxLayoutManager.maxLine !=this.maxLines){
                    flexboxLayoutManager.maxLine = this.maxLines
                    flexboxLayoutManager.requestLayout()
                }
            }
        }

        if (expanded) {
            displayItems.addAll(currentItems)
            displayItems.add("收起")
            return
        }

        val rv = recyclerView
        if (rv == null || rv.width <= 0) {
            // 如果recyclerView未准备好，使用默认值
            if (rv != null) {
                // The listener removes itself before rebuilding, so it fires once and uses the
                // currentItems list captured here.
                rv.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        rv.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        if (!expanded) buildCollapsedList(currentItems)
                    }
                })
            }
            // 先使用默认值并添加"展开"按钮
            val defaultMaxItems = maxOf(1, getMaxVisibleCount() - 2)
            // Worked example: without a flexbox manager, getMaxVisibleCount returns 2, so max(1,
            // 0) gives 1 tag. With a flexbox manager but zero width, it returns min(6, size), so
            // 10 tags give 6 - 2 = 4 tags before the toggle.
            displayItems.addAll(currentItems.take(defaultMaxItems))
            displayItems.add("展开")
            notifyDataSetChanged()
            return
        }
        buildCollapsedList(currentItems)
    }

    /**
     * Builds the collapsed list from measured widths. It clears displayItems itself because the
     * layout listener also calls it, outside updateDisplayList. If every tag fits within the
     * uncollapsed count, no toggle is added. Otherwise it uses calculateDisplayCount(true), which
     * reserves room for the toggle on the last line, and floors that at 1 so a tag always shows
     * before the toggle.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun buildCollapsedList(currentItems: MutableList<String>) {
        this.displayItems.clear()

        val maxVisibleItems = getMaxVisibleCount()

        // 如果总项目数量小于等于最大可见数量，就不需要展开功能
        if(currentItems.size <= maxVisibleItems){
            displayItems.addAll(currentItems)
        } else {
            // 需要展开功能
            val items = this.items
            val maxItems = if (items == null) {
                0
            } else if (items.isNotEmpty() && items.size > maxVisibleItems) {
                // 确保至少显示一个item加上"展开"按钮
                maxOf(1, calculateDisplayCount(true))
            } else {
                items.size
            }

            // take clamps to the list size, so a count larger than the list cannot overflow.
            displayItems.addAll(currentItems.take(maxItems))
            displayItems.add("展开")
        }
        notifyDataSetChanged()
    }

    /**
     * 计算在指定行数内可以显示的标签数量
     */
    private fun calculateDisplayCount(isCollapsing: Boolean): Int {
        // Simulates flex wrapping. Each tag costs its measured width plus tagHorizontalSpacing,
        // and a tag that does not fit starts a new line. Counting stops before the first tag that
        // would open line maxLines + 1. With isCollapsing, tags tested while on the last allowed
        // line lose expandButtonWidth of room.
        val rv = recyclerView
        val maxLines = maxLines

        // Nothing can be measured without a RecyclerView. With maxLines 2, this returns 3 when
        // collapsing and 2 otherwise.
        if (rv == null) {
            // 如果recyclerView为null，返回保守估计
            return if (isCollapsing)
                maxOf(1, maxLines * 2 - 1) // 考虑"展开"按钮
            else
                maxLines
        }

        val items = items ?: return 0

        if (items.isEmpty()) return 0

        // 获取可用宽度（减去padding）
        val availableWidth = rv.width - rv.paddingLeft - rv.paddingRight
        // A width of zero or less means layout has not run. With maxLines 2, the non-collapsing
        // estimate is min(6, items.size).
        if (availableWidth <= 0) {
            // 如果还没有宽度，返回保守估计
            return if (isCollapsing)
                maxOf(1, maxLines * 2 - 1) // 考虑"展开"按钮
            else
                minOf(maxLines * 3, items.size) // 乐观估计，但不超过总数
        }

        var currentLine = 1
        var currentLineWidth = 0
        var displayCount = 0
        var count: Int
        // 预留"展开"按钮的宽度
        var expandButtonWidth = 0
        if(isCollapsing){
            // 按钮图标宽度为14sp
            val expandIconWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14f,
                Resources.getSystem().displayMetrics
            ).toInt()
            // Uses the same 14sp arrow width that onBindViewHolder gives the toggle, plus its
            // padding on both sides and one spacing.
            expandButtonWidth = horizontalPadding * 2 + expandIconWidth + tagHorizontalSpacing// 添加间距
        }

        // 遍历所有items，计算如果都显示需要多少行
        for ((index, item) in items.withIndex()) {
            // 测量标签宽度（文字宽度 + 左右padding）
            val tagWidth = if (rv == null) {
                // 没有 RecyclerView 时按纯文本估算
                val measurePaint = TextPaint().apply {
                    textSize = this@TagAdapter.textSize
                    isFakeBoldText = false
                }
                (measurePaint.measureText(item) + tagHorizontalSpacing).toInt()
            } else {
                // A detached TextView with the same text size and padding as a bound tag yields
                // the width the real item will take. The layout-param margins do not enter
                // measuredWidth.
                val tempTextView = TextView(rv.context).apply {
                    text = item
                    setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, this@TagAdapter.textSize)
                    setPadding(
                        horizontalPadding,
                        verticalPadding,
                        horizontalPadding,
                        verticalPadding
                    )
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            0,
                            0,
                            tagHorizontalSpacing,
                            tagVerticalSpacing
                        )
                    }
                }

                // 测量文字宽度
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                // UNSPECIFIED specs let the text take its natural unwrapped width.
                tempTextView.measure(widthSpec, heightSpec)

                // 宽度 = 文字宽度 + 左右padding
                tempTextView.measuredWidth

            }

            // 判断标签是否显示在最后一行
            val needExpandButton = isCollapsing && currentLine == maxLines

            // 如果当前是最后一行，就为展开按钮预留宽度
            val availableWidth = if (needExpandButton) {
                availableWidth - expandButtonWidth
            } else {
                availableWidth
            }

            val newWidth = currentLineWidth + tagWidth + tagHorizontalSpacing
            if(isCollapsing){
                Log.d(
                    "calculateDisplayCount",
                    "tag[$index]: $item,tagWidth: $tagWidth ,tagHorizontalSpacing:$tagHorizontalSpacing,newWidth:$newWidth,availableWidth:$availableWidth"
                )
            }

            // 如果当前行放不下，需要换行
            if (newWidth > availableWidth) {
                currentLine++
                count = index + 1
                // 如果已经超过最大行数，停止计算
                if (currentLine > maxLines) {
                    // Breaking here skips displayCount = count, so the overflowing tag is never
                    // counted.
                    break
                }
                // The wrapped tag starts the new line, including its trailing spacing.
                currentLineWidth = tagWidth + tagHorizontalSpacing
            } else {
                count = index + 1
                currentLineWidth = newWidth
            }
            displayCount = count
        }
        return displayCount
    }

    /**
     * 动态计算最大可见item数量
     */
    private fun getMaxVisibleCount(): Int {
        // Without a flexbox manager, including while detached, the line count 2 is returned as an
        // item count.
        val layoutManager = recyclerView?.layoutManager as? FlexboxLayoutManager
        return if (layoutManager != null) {
            // 按RecyclerView的实际宽度计算
            calculateDisplayCount(false)
        } else {
            // 如果不是FlexboxLayoutManager，使用默认的maxLines
            maxLines
        }
    }


    /**
     * Maps a display position to an index in items; for tags the two are equal. The toggle and
     * out-of-range positions give -1.
     */
    fun getTagIndex(position: Int): Int {
        if (position < 0 || position >= displayItems.size) return -1
        val text = displayItems[position]
        return if (text == "展开" || text == "收起") -1 else position
    }


    /**
     * getOrNull turns the -1 no-selection value, or an index left over from a longer list, into
     * null.
     */
    fun getSelectedTag(): String? {
        return items?.getOrNull(selectedIndex)
    }

    fun selectTag(index: Int) {
        val itemCount = items?.size ?: 0
        // The call is ignored when selection is off, the index is out of range, or the tag is
        // already selected.
        if (!selectable || index < 0 || index >= itemCount || selectedIndex == index) return

        // While collapsed, an index at or past getMaxVisibleCount expands the list instead of
        // selecting, so selectedIndex is unchanged and a second call is needed.
        if (collapsible && !expanded && index >= getMaxVisibleCount()) {
            expanded = true
            updateDisplayList()
            notifyDataSetChanged()
            return
        }

        val oldIndex = selectedIndex
        selectedIndex = index

        // index and oldIndex also serve as adapter positions, because tags lead displayItems in
        // source order.
        notifyItemChanged(index)
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex)
        }

        // 滚动到选中的标签位置
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (layoutManager != null && layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            // Posting defers the scroll past the pending rebind. It runs only for horizontal
            // linear layouts, with a 20-pixel offset from the start edge.
            recyclerView?.post {
                layoutManager.scrollToPositionWithOffset(index, 20)
            }
        }
    }

    override fun getItemCount(): Int = displayItems.size


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Type 1 is the toggle, recognized by the two sentinel strings that updateDisplayList appends.
     * Positions past the list fall back to 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= displayItems.size) return 0
        return if (displayItems[position] == "展开" || displayItems[position] == "收起") 1 else 0
    }

    /**
     * Replaces the tags and returns to the collapsed mode. When selection is on, a negative
     * current selects the first tag; when it is off, selectedIndex is left as it was. current is
     * then used as an adapter position to scroll to.
     */
    fun setTags(current:Int, data: MutableList<String>) {
        items = data
        expanded = false
        if (selectable){
            selectedIndex = if(current > -1) current else  0

        }
        updateDisplayList()
        notifyDataSetChanged()
        recyclerView?.scrollToPosition(current)
    }


    /**
     * Keeps the RecyclerView for width measurement and updates to d. With itemAnimator null,
     * selection changes redraw without animation.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(spacingDecoration)
    }

    /**
     * Dropping the reference sends later counts back to the fixed estimates.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeItemDecoration(spacingDecoration)
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent.context)
            .inflate(R.layout.bl_item_tag, parent, false)
        return TagViewHolder(item)
    }

    /**
     * Both view types share one layout and TagViewHolder. Type 1 is restyled as the arrow toggle
     * and returns early.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = holder as TagViewHolder
        val itemType = getItemViewType(position)

        if (itemType == 1) {
            // 展开/收起按钮样式
            val text = holder.title
            text.text = ""
            // One downward arrow serves both states: it has no text and is rotated 180 degrees
            // when expanded.
            text.rotation = if (expanded) 180f else 0f

            // 调整箭头图标大小
            val context = text.context
            val arrowDrawable = context.getDrawable(R.drawable.bl_common_icon_arrow_bottom)
            arrowDrawable?.let {
                // Worked example: an arrow with intrinsic size 24 by 12 has ratio 0.5, so it gets
                // the 14sp width and half that height. setCompoundDrawables draws with these
                // bounds as set.
                val aspectRatio = it.intrinsicHeight.toFloat() / it.intrinsicWidth.toFloat()
                val width = android.util.TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_SP, 14f,
                    android.content.res.Resources.getSystem().displayMetrics
                ).toInt()
                val height = (width * aspectRatio).toInt()
                // 设置drawable的边界
                it.setBounds(0, 0, width, height)
            }
            text.setCompoundDrawables(null, null, arrowDrawable, null)
            // 为右侧箭头设置着色资源
            arrowDrawable?.let {
                DrawableCompat.setTint(it, ContextCompat.getColor(text.context, R.color.theme_color_text_secondary))
            }

            // 设置统一样式
            text.setTextColorById(textColor)
            text.setBackgroundResource(backgroundRes)
            text.paint.isFakeBoldText = false
            text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize)
            text.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
            // 设置点击效果
            text.setClickEffectEnabled(clickEffect)

            // 切换展开/收起
            holder.itemView.setOnClickListener {
                // Flips the mode and rebuilds. updateDisplayList also syncs d on the flexbox
                // manager.
                expanded = !expanded
                updateDisplayList()
                notifyDataSetChanged()
            }
            return
        }
        // getOrNull keeps a stale position from throwing.
        val text = displayItems.getOrNull(position)
        val titleView = holder.title
        titleView.text = if (applyTextTransform) StringUtils.transformText(text) else text
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        titleView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize)
        titleView.setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
        
        // 确保在非展开按钮时清除drawable
        titleView.setCompoundDrawables(null, null, null, null)

        val textIndex = getTagIndex(position)
        // 设置正常标签的样式
        if (selectable && textIndex == selectedIndex && textIndex >= 0) {
            titleView.setTextColorById(selectedTextColor)
            titleView.setBackgroundResource(selectedBackground)
            titleView.paint.isFakeBoldText = selectedBold
        } else {
            titleView.setTextColorById(textColor)
            titleView.setBackgroundResource(backgroundRes)
            titleView.paint.isFakeBoldText = false
        }

        // 设置点击效果
        titleView.setClickEffectEnabled(clickEffect)
        // A tap selects the tag and tells callback (SwitchClickListener kind 6).
        holder.itemView.setOnClickListener(SwitchClickListener(this, position, text, 6))
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Every holder this adapter creates is a TagViewHolder, so the cast holds. Any running
        // animation is cleared when the view leaves the window.
        val tagHolder = holder as TagViewHolder
        super.onViewDetachedFromWindow(tagHolder)
        tagHolder.itemView.clearAnimation()
    }

    /** A tag listener in the ItemClickCallback form (the search screens); taps reach it through callback. */
    var tagSelectListener: itemclicks.ItemClickCallback? = null
        set(value) {
            field = value
            callback = value?.let { l -> object : BookLoadListener { override fun onItemClick(name: String?, index: Int) = l.onItemClick(name, index) } }
        }

    /** Shows a new tag list, current selected (as setTags). */
    fun setItemsNotifyDataSetChanged(current: Int, data: List<String>) = setTags(current, data.toMutableList())
}
