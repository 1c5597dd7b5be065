/*
 * Applies text, link and hint colors and a typeface to a TextView from XML attributes, text
 * appearances and runtime setters. Each color keeps its resource id and a TintInfo holding the
 * list loaded from tintManager with tintColor, so applyAllTints can reload every tracked color
 * later. The set*Resource methods record the id, clear the old list and call the matching apply*
 * method, which loads the list and sets it. Inline colors from attributes are set directly and are
 * not tracked. The text color path and inline colors go through consumeSkipFlag, which can
 * suppress a write.
 */
package app.tint

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import app.drawable.TintInfo
import app.drawable.TintManager
import app.drawable.TintResourceCache
import app.resources.ids.StyleableIds

/**
 * view, tintManager, tintColor, skipFlag and consumeSkipFlag come from ViewTintHelper.
 */
class TextViewTintHelper(view: TextView, tintManager: TintResourceCache) : ViewTintHelper(view, tintManager) {

    var textColorResId = 0

    var linkColorResId = 0

    var hintColorResId = 0

    var textColorTint: TintInfo? = null

    var linkColorTint: TintInfo? = null

    var hintColorTint: TintInfo? = null

    /**
     * true or false forces the choice in applyTypeface; null defers to
     * TintManager.isTintEnabled().
     */
    var customFontEnabled: Boolean? = null

    /**
     * Last typeface applied, so applyTypeface touches the view only when the choice changes.
     */
    var typeface: Typeface = Typeface.DEFAULT

    /**
     * Reads styleableK with the given default style. Tint color is read first because every later
     * color lookup passes tintColor to tintManager, and the typeface is applied before any color.
     */
    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val tv = view as TextView
        val a = tv.context.obtainStyledAttributes(
            attrs,
            StyleableIds.styleableAk,
            defStyleAttr,
            0
        )

        // tintColor
        if (a.hasValue(TEXTVIEW_TINT_COLOR)) {
            val v = a.getInt(TEXTVIEW_TINT_COLOR, -1)
            // A negative value, or -1 when it can't be read, becomes null.
            super.tintColor = if (v >= 0) v else null
        }

        // customFont
        if (a.hasValue(TEXTVIEW_CUSTOM_FONT)) {
            customFontEnabled = a.getBoolean(TEXTVIEW_CUSTOM_FONT, false)
        }
        applyTypeface()

        // textColor
        if (a.hasValue(TEXTVIEW_TEXT_COLOR)) {
            val colorResId = a.getResourceId(TEXTVIEW_TEXT_COLOR, 0)
            // A resource id is tracked through setTextColorResource so it can be reloaded; an
            // inline color has id 0 and is set once, untracked.
            if (colorResId != 0) {
                setTextColorResource(colorResId)
            } else {
                val csl = a.getColorStateList(TEXTVIEW_TEXT_COLOR)
                if (csl != null && !consumeSkipFlag()) {
                    tv.setTextColor(csl)
                }
            }
        } else {
            // Without an explicit text color, the text appearance supplies one; applyDefault is
            // false, so it applies only while no text color id is tracked.
            applyTextAppearance(a.getResourceId(TEXTVIEW_TEXT_APPEARANCE, 0), false)
        }

        // linkColor
        if (a.hasValue(TEXTVIEW_LINK_COLOR)) {
            val resId = a.getResourceId(TEXTVIEW_LINK_COLOR, 0)
            if (resId != 0) {
                // Same steps as setTextColorResource, written inline for the link color: only a
                // changed id is stored and loaded.
                if (linkColorResId != resId) {
                    linkColorResId = resId
                    linkColorTint?.let {
                        it.hasTintList = false
                        it.tintList = null
                    }
                    if (resId != 0) {
                        applyLinkColor(resId)
                    }
                }
            } else {
                val csl = a.getColorStateList(TEXTVIEW_LINK_COLOR)
                if (csl != null && !consumeSkipFlag()) {
                    tv.setLinkTextColor(csl)
                }
            }
        }

        // hintColor
        if (a.hasValue(TEXTVIEW_HINT_COLOR)) {
            val resId = a.getResourceId(TEXTVIEW_HINT_COLOR, 0)
            if (resId != 0) {
                setHintColorResource(resId)
            } else {
                val csl = a.getColorStateList(TEXTVIEW_HINT_COLOR)
                if (csl != null && !consumeSkipFlag()) {
                    tv.setHintTextColor(csl)
                }
            }
        }

        a.recycle()
    }

    /**
     * Example: with customFontEnabled null and tinting enabled globally, the reader typeface is
     * used, or DEFAULT when there is none. Font padding stays on only for DEFAULT.
     */
    fun applyTypeface() {
        val newTypeface = if (customFontEnabled == true) {
            TintManager.getReaderTypeface() ?: Typeface.DEFAULT
        } else if (customFontEnabled == false) {
            Typeface.DEFAULT
        } else {
            // customFontEnabled is null: use global tintEnabled flag
            if (TintManager.isTintEnabled()) {
                TintManager.getReaderTypeface() ?: Typeface.DEFAULT
            } else {
                Typeface.DEFAULT
            }
        }

        if (typeface != newTypeface) {
            typeface = newTypeface
            val tv = view as TextView
            tv.typeface = newTypeface
            tv.includeFontPadding = newTypeface == Typeface.DEFAULT
        }
    }

    /**
     * A non-zero resId loads a fresh list keyed with tintColor, while 0 only re-applies the stored
     * list. Unlike applyTextColor, this write does not consult consumeSkipFlag.
     */
    fun applyHintColor(resId: Int) {
        if (resId != 0) {
            if (hintColorTint == null) {
                hintColorTint = TintInfo()
            }
            hintColorTint?.let {
                it.hasTintList = true
                it.tintList = tintManager.loadColorStateList(resId, tintColor)
            }
        }
        hintColorTint?.let {
            if (it.hasTintList) {
                val tv = view as TextView
                tv.setHintTextColor(it.tintList as ColorStateList)
            }
        }
    }

    /**
     * Same steps as applyHintColor, but setTextColor is skipped when consumeSkipFlag() returns
     * true.
     */
    fun applyTextColor(resId: Int) {
        if (resId != 0) {
            if (textColorTint == null) {
                textColorTint = TintInfo()
            }
            textColorTint?.let {
                it.hasTintList = true
                it.tintList = tintManager.loadColorStateList(resId, tintColor)
            }
        }
        textColorTint?.let {
            if (it.hasTintList) {
                val tintList = it.tintList as ColorStateList
                if (!consumeSkipFlag()) {
                    val tv = view as TextView
                    tv.setTextColor(tintList)
                }
            }
        }
    }

    /**
     * Link counterpart of applyHintColor; it also does not consult consumeSkipFlag.
     */
    fun applyLinkColor(resId: Int) {
        if (resId != 0) {
            if (linkColorTint == null) {
                linkColorTint = TintInfo()
            }
            linkColorTint?.let {
                it.hasTintList = true
                it.tintList = tintManager.loadColorStateList(resId, tintColor)
            }
        }
        linkColorTint?.let {
            if (it.hasTintList) {
                val tv = view as TextView
                tv.setLinkTextColor(it.tintList as ColorStateList)
            }
        }
    }

    /**
     * Clearing textColorResId first makes setTextColorResource treat the appearance's id as new,
     * so even the same id is loaded again.
     */
    fun setTextAppearance(resId: Int) {
        textColorResId = 0
        textColorTint?.let {
            it.hasTintList = false
            it.tintList = null
        }
        applyTextAppearance(resId, true)
    }

    /**
     * The hint color is always taken from the appearance; the text color only when applyDefault is
     * true or no text color id is tracked. An appearance color without a resource id yields id 0,
     * which clears the tracked text color without setting a new one.
     */
    fun applyTextAppearance(resId: Int, applyDefault: Boolean) {
        val apply = applyDefault || textColorResId == 0
        val ctx = (view as TextView).context
        val a = ctx.obtainStyledAttributes(resId, androidx.appcompat.R.styleable.TextAppearance)

        if (a.hasValue(TA_TEXT_COLOR) && apply) {
            setTextColorResource(a.getResourceId(TA_TEXT_COLOR, 0))
        }
        if (a.hasValue(TA_HINT_COLOR)) {
            setHintColorResource(a.getResourceId(TA_HINT_COLOR, 0))
        }
        a.recycle()
    }

    /**
     * Does nothing when consumeSkipFlag() returns true; otherwise it forgets the tracked text
     * color and leaves the view's current color in place.
     */
    fun resetTextAppearance() {
        if (consumeSkipFlag()) return
        textColorResId = 0
        textColorTint?.let {
            it.hasTintList = false
            it.tintList = null
        }
        skipFlag = false
    }

    /**
     * Does nothing when the id is unchanged; resId 0 clears the tracked list without changing the
     * view.
     */
    fun setTextColorResource(resId: Int) {
        if (textColorResId != resId) {
            textColorResId = resId
            textColorTint?.let {
                it.hasTintList = false
                it.tintList = null
            }
            if (resId != 0) {
                applyTextColor(resId)
            }
        }
    }

    fun setHintColorResource(resId: Int) {
        if (hintColorResId != resId) {
            hintColorResId = resId
            hintColorTint?.let {
                it.hasTintList = false
                it.tintList = null
            }
            if (resId != 0) {
                applyHintColor(resId)
            }
        }
    }

    /**
     * Reloads every tracked color from tintManager with the current tintColor, then picks the
     * typeface again so a change to the global tint flag shows up.
     */
    fun applyAllTints() {
        if (textColorResId != 0) applyTextColor(textColorResId)
        if (linkColorResId != 0) applyLinkColor(linkColorResId)
        if (hintColorResId != 0) applyHintColor(hintColorResId)

        // recompute typeface
        applyTypeface()
    }

    /**
     * Reordering the styleable arrays these positions index into would shift every read in
     * loadFromAttributes and applyTextAppearance.
     */
    companion object {
        // Indices into StyleableIds.styleableAk
        private val TEXTVIEW_TEXT_APPEARANCE = 0
        private val TEXTVIEW_TEXT_COLOR = 1
        private val TEXTVIEW_HINT_COLOR = 2
        private val TEXTVIEW_LINK_COLOR = 3
        private val TEXTVIEW_TINT_COLOR = 4
        private val TEXTVIEW_CUSTOM_FONT = 5

        // Indices into the TextAppearance styleable
        private val TA_TEXT_COLOR = 3
        private val TA_HINT_COLOR = 4
    }
}
