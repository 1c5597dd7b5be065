/*
 * A themed text view that folds long text: while foldState is FOLDED it shows as many lines as
 * foldLines allows, ending in an ellipsis and the "expand" label; once expanded it shows the whole
 * text followed by the "fold" label. Each label is drawn in its own colour and typeface
 * (expandColor/expandTypeface, collapseColor/collapseTypeface). A click on folded-away text
 * toggles the state and tells the expand listener.
 */
package com.teltavik.reader.common.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import com.teltavik.reader.bl.R
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView

open class BlFoldedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : BlThemeTextView(context, attrs, defStyleAttr) {

    fun interface OnExpandListener {
        fun onExpandChanged(foldState: Int)
    }

    var foldState: Int = FOLDED
        set(value) {
            field = value
            refreshText()
        }

    var expandColor: Int = currentTextColor
    var collapseColor: Int = currentTextColor
    var expandTypeface: Typeface? = null
    var collapseTypeface: Typeface? = null

    protected var foldLines = 3

    /** True while the folded text leaves part of the full text out. */
    private var truncated = false

    private var fullText: CharSequence = ""
    private var settingOwnText = false
    private var expandListener: OnExpandListener? = null

    init {
        isClickable = true
        fullText = text
    }

    fun setOnExpandListener(listener: OnExpandListener?) {
        expandListener = listener
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // TextView's constructor calls this before the fields exist; fullText is null then.
        @Suppress("SENSELESS_COMPARISON")
        if (fullText == null || settingOwnText) {
            super.setText(text, type)
            return
        }
        fullText = text ?: ""
        refreshText()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw) post { refreshText() }
    }

    /** Rebuilds the shown text from the full text, the fold state, the colours and typefaces. */
    fun refreshText() {
        val width = width - paddingLeft - paddingRight
        val shown = SpannableStringBuilder()
        truncated = false
        if (width <= 0) {
            shown.append(fullText)
        } else {
            val layout = StaticLayout.Builder.obtain(fullText, 0, fullText.length, paint, width).build()
            if (layout.lineCount <= foldLines) {
                shown.append(fullText)
            } else if (foldState == FOLDED) {
                truncated = true
                val label = context.getString(R.string.expand)
                // Leave room on the last line for the ellipsis and the label.
                val room = paint.measureText("\u2026 $label")
                val lastLine = foldLines - 1
                var end = layout.getLineEnd(lastLine)
                val lineStart = layout.getLineStart(lastLine)
                while (end > lineStart && paint.measureText(fullText, lineStart, end) + room > width) end--
                shown.append(fullText, 0, end).append("\u2026 ")
                appendLabel(shown, label, expandColor, expandTypeface)
            } else {
                shown.append(fullText).append(' ')
                appendLabel(shown, context.getString(R.string.fold), collapseColor, collapseTypeface)
            }
        }
        settingOwnText = true
        super.setText(shown, BufferType.SPANNABLE)
        settingOwnText = false
    }

    private fun appendLabel(builder: SpannableStringBuilder, label: String, color: Int, typeface: Typeface?) {
        val start = builder.length
        builder.append(label)
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        typeface?.let { builder.setSpan(TypefaceSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    override fun performClick(): Boolean {
        val layout = layout
        val foldable = layout != null && (truncated || foldState == EXPANDED)
        if (foldable) {
            foldState = if (foldState == FOLDED) EXPANDED else FOLDED
            expandListener?.onExpandChanged(foldState)
        }
        return super.performClick()
    }

    companion object {
        const val FOLDED = 0
        const val EXPANDED = 1
    }
}
