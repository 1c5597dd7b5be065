/*
 * Splits a primary text and a secondary text into fixed-size pages. The Resources constructor
 * stores resources, a PageTransform and four paints, which a() reads back by cast (the format and
 * session-state constructors wait in s1_2.unreachable.txt). a() lays out the primary text, adds a
 * gap, continues with the secondary text, and marks each finished page through the companion b().
 */
package androidx.media3.session

import android.content.res.Resources
import android.graphics.Paint
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.q1_2
import com.teltavik.reader.common.common.CommonProvider
import device.ScreenMetrics
import kotlin.math.abs
import reader.PageTextLayout
import reader.PageTransform
import reader.SelectionHelper

class s1_2 {
    /**
     * Fields are loosely typed because their meaning depends on the constructor. Each member casts
     * a field to the type its own constructor stored, so calling it on an instance built another
     * way throws ClassCastException.
     */
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField val c: Any?
    @JvmField var d: Any?
    @JvmField val e: Any?
    @JvmField val f: Any?
    @JvmField val g: Any?
    @JvmField val h: Any?

    constructor(resources: Resources) {
        // a() reads this PageTransform's x and y as sp text sizes, scale, pivotX and pivotY as
        // line-spacing multipliers, and flags as the dp gap between the two texts.
        d = PageTransform()

        val dm = resources.displayMetrics
        // a() uses f as the secondary-text paint and e as the primary-text paint; both take the
        // display density.
        f = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            density = dm.density
        }
        e = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            density = dm.density
        }

        // g and h are passed to every PageTextLayout built in a() as its fill paint and its 2 dp
        // stroke paint.
        g = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        h = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = CommonProvider.getDisplayMetricsManager()
                .dpToPx(2f).toFloat()
        }

        // a and b stay 0 under this constructor, yet a() uses a as the layout width and b as the
        // page height.
        this.c = resources
    }

    /**
     * Returns pages of width a and height b. Primary lines fill pages first. The secondary text
     * then continues on the page where the primary text ended, unless the gap reaches b. A page
     * may hold either layout or both. Each layout's lineIndexMap uses key 0 for the primary text's
     * end and keys 1, 2, … for the last line of each secondary paragraph. If both texts are null
     * or empty, the list is empty.
     */
    fun a(
        primaryText: String?,
        secondaryText: String?,
        idsRanges: Map<Int, *>?
    ): ArrayList<SelectionHelper> {
        val strokePaint1 = h as Paint?
        val fillPaint1 = g as Paint?
        val resources1 = c as Resources?
        val secondaryTextPaint = f as TextPaint
        val primaryTextPaint = e as TextPaint

        // q1_2.c is applied only to non-empty input; null or empty input becomes an empty string,
        // so the loops below add no lines.
        val primaryText1: String = if (TextUtils.isEmpty(primaryText))
            ""
        else
            q1_2.c(primaryText)

        val secondaryText1: String = if (TextUtils.isEmpty(secondaryText))
            ""
        else
            q1_2.c(secondaryText)

        val result = ArrayList<SelectionHelper>()
        // 阅读
        CommonProvider.getDisplayMetricsManager()
        // The sp size is converted to pixels and rounded. With scaledDensity 2.0 and x 16, 2.0 ×
        // 16 + 0.5 = 32.5, which truncates to 32.
        primaryTextPaint.textSize =
            ((resources1!!.displayMetrics.scaledDensity * (d as PageTransform).x) + 0.5).toInt()
                .toFloat()
        primaryTextPaint.isFakeBoldText = true
        var staticLayout = StaticLayout.Builder.obtain(
            primaryText1,
            0,
            primaryText1.length,
            primaryTextPaint,
            a
        ).build()
        val primaryLineSpacing = (d as PageTransform).scale
        val paint = staticLayout.paint
        // The line height is the distance from ascent to descent. With ascent −30 and descent 8 it
        // is 38, and with scale 1.5 each line then advances 38 + 38 × 0.5 = 57.
        val lineHeight = abs(paint.fontMetrics.let { it.ascent - it.descent })
        var drawPadding = 0f
        var currentHeight = 0f
        var layout: PageTextLayout? = null
        for (index in 0 until staticLayout.lineCount) {
            if (TextUtils.isEmpty(primaryText1)) {
                break
            }
            val lineStart = staticLayout.getLineStart(index)
            val lineEnd = staticLayout.getLineVisibleEnd(index)
            // A line that would cross b closes the current page. If no layout is open,
            // currentHeight is 0, so this only happens when one line is taller than b, and that
            // line is skipped.
            if (currentHeight + lineHeight > b.toFloat()) {
                if (layout == null) {
                    continue
                } else {
                    // appendLine runs before the page is built. rowAlign is set only on primary
                    // pages closed by overflow.
                    layout.closeLastLine(drawPadding, lineHeight)
                    val page = SelectionHelper(
                        layout,
                        null,
                        a,
                        b,
                        primaryTextPaint,
                        secondaryTextPaint
                    )
                    layout.fillHeight = true
                    result.add(page)
                    layout = null
                    currentHeight = 0f
                }
            }
            if (layout == null) {
                layout = PageTextLayout(
                    primaryText1,
                    a,
                    b,
                    primaryTextPaint,
                    fillPaint1,
                    strokePaint1,
                    resources1
                )
            }
            // addLine's fourth argument is this same spacing plus the font descent.
            drawPadding =
                abs(paint.fontMetrics.let { it.ascent - it.descent }) * (primaryLineSpacing - 1f) + 0f
            layout.addLine(
                lineStart,
                lineEnd,
                currentHeight,
                abs(paint.fontMetrics.let { it.ascent - it.descent }) * (primaryLineSpacing - 1f) + 0f + paint.fontMetrics.descent,
                drawPadding
            )
            currentHeight += lineHeight + drawPadding
        }
        // The last line needs no spacing below it. Empty text leaves currentHeight at 0, so
        // nothing is subtracted.
        if (currentHeight > 0f) {
            currentHeight -= drawPadding
        }
        if (layout != null) {
            layout.closeLastLine(drawPadding, lineHeight)
            val position = layout.lineCount - 1
            val rangeAdd = layout.markerLines
            rangeAdd[0] = position
        }
        // 原文与译文之间的间距
        CommonProvider.getDisplayMetricsManager()
        // The gap is flags dp in pixels. If the primary text plus the gap reaches b, the primary
        // layout becomes its own page and the secondary text starts at the top of a new page.
        // Otherwise layout stays open and shares its page with the secondary lines.
        var pageHeight = currentHeight + ScreenMetrics.dpToPixels(resources1, (d as PageTransform).flags.toFloat())
        if (pageHeight >= b.toFloat()) {
            if (layout != null) {
                val page = SelectionHelper(
                    layout,
                    null,
                    a,
                    b,
                    primaryTextPaint,
                    secondaryTextPaint
                )
                result.add(page)
                layout = null
            }
            pageHeight = 0f
        }
        // 翻译
        CommonProvider.getDisplayMetricsManager()
        secondaryTextPaint.textSize =
            ((resources1.displayMetrics.scaledDensity * (d as PageTransform).y) + 0.5).toInt()
                .toFloat()
        staticLayout = StaticLayout.Builder.obtain(
            secondaryText1,
            0,
            secondaryText1.length,
            secondaryTextPaint,
            a
        ).build()
        // pivotX sets the spacing between wrapped lines, and pivotY the spacing after a line that
        // ends in a newline.
        val secondaryLineSpacing = (d as PageTransform).pivotX
        val paint1 = staticLayout.paint
        val paragraphEndSpacing = (d as PageTransform).pivotY
        val paint2 = staticLayout.paint
        val lineHeight2 = abs(paint1.fontMetrics.let { it.ascent - it.descent })
        var height3 = 0f
        // 译文段落序号，作为 lineIndexMap 的键
        var position = 1
        var secondaryLayout: PageTextLayout? = null
        // position starts at 1 because key 0 of lineIndexMap holds the primary text's end.
        for (index2 in 0 until staticLayout.lineCount) {
            if (TextUtils.isEmpty(secondaryText1)) {
                break
            }
            val start = staticLayout.getLineStart(index2)
            val end = staticLayout.getLineVisibleEnd(index2)
            // On overflow, an open secondary layout is closed and the page is built from whatever
            // is open, so it may hold only the primary tail, only secondary lines, or both. If
            // neither layout is open, the line is skipped without advancing pageHeight.
            if (pageHeight + lineHeight2 > b.toFloat()) {
                if (secondaryLayout != null) {
                    secondaryLayout.closeLastLine(height3, lineHeight2)
                } else if (layout == null) {
                    continue
                }
                val page = SelectionHelper(
                    layout,
                    secondaryLayout,
                    a,
                    b,
                    primaryTextPaint,
                    secondaryTextPaint
                )
                // rowAlign goes on the secondary layout when there is one, otherwise on the
                // primary layout; invalidated records whether any idsRanges key falls on this
                // page.
                if (layout != null && secondaryLayout == null) layout.fillHeight = true
                if (secondaryLayout != null) secondaryLayout.fillHeight = true
                page.invalidated = s1_2.b(idsRanges, page)
                result.add(page)
                layout = null
                secondaryLayout = null
                pageHeight = 0f
            }
            if (secondaryLayout == null) {
                secondaryLayout = PageTextLayout(
                    secondaryText1,
                    a,
                    b,
                    secondaryTextPaint,
                    fillPaint1,
                    strokePaint1,
                    resources1
                )
            }
            val drawTopPadding: Float
            // The character just before the line's end shows whether the line ends a paragraph.
            // Spacing is truncated to whole pixels: with line height 38 and pivotX 1.2, 38 × 0.2 =
            // 7.6 becomes 7.
            if (secondaryText1[staticLayout.getLineEnd(index2) - 1] != '\n') {
                height3 =
                    (abs(paint1.fontMetrics.let { it.ascent - it.descent }) * (secondaryLineSpacing - 1f) + 0f).toInt()
                        .toFloat()
                drawTopPadding =
                    (abs(paint1.fontMetrics.let { it.ascent - it.descent }) * (secondaryLineSpacing - 1f) + 0f + paint1.fontMetrics.descent).toInt()
                        .toFloat()
            } else {
                val spacing = paragraphEndSpacing - 1f
                height3 =
                    (abs(paint2.fontMetrics.let { it.ascent - it.descent }) * spacing + 0f).toInt()
                        .toFloat()
                drawTopPadding =
                    (abs(paint2.fontMetrics.let { it.ascent - it.descent }) * spacing + 0f + paint2.fontMetrics.descent).toInt()
                        .toFloat()
                // 记录该段最后一行的行号
                val position2 = secondaryLayout.lineCount
                // lineCount is read before addLine, so it equals the index this line will get.
                // With three lines already added, the value recorded is 3.
                val rangeAdd = secondaryLayout.markerLines
                rangeAdd[position] = position2
                position++
            }
            secondaryLayout.addLine(
                start,
                end,
                pageHeight,
                drawTopPadding,
                height3
            )
            pageHeight += lineHeight2 + height3
        }
        // The open layouts form the last page. Its final secondary line is stored under the
        // current position key, and rowAlign is left false.
        if (secondaryLayout != null) {
            secondaryLayout.closeLastLine(height3, lineHeight2)
            val lastIndex = secondaryLayout.lineCount - 1
            val rangeAdd = secondaryLayout.markerLines
            rangeAdd[position] = lastIndex
            val page = SelectionHelper(
                layout,
                secondaryLayout,
                a,
                b,
                primaryTextPaint,
                secondaryTextPaint
            )
            page.invalidated = s1_2.b(idsRanges, page)
            secondaryLayout.fillHeight = false
            result.add(page)
        } else if (layout != null) {
            val page = SelectionHelper(layout, null, a, b, primaryTextPaint, secondaryTextPaint)
            page.invalidated = s1_2.b(idsRanges, page)
            result.add(page)
        }
        return result
    }

    /**
     * b treats a page as the half-open range [getStartOffset(), getEndOffset()). For a page from
     * 100 to 250, key 100 counts and key 250 does not. Only map keys are checked, and a null or
     * empty map gives false.
     */
    companion object {

        /**
         * 是否有范围在该页之内
         */
        @JvmStatic
        fun b(
            rangeList: Map<Int, *>?,
            page: SelectionHelper
        ): Boolean {
            if (rangeList == null || rangeList.isEmpty()) return false
            val pageStart = page.getStartOffset()
            val pageEnd = page.getEndOffset()
            for ((key) in rangeList) {
                if (key >= pageStart && key < pageEnd) {
                    return true
                }
            }
            return false
        }
    }

}
