/*
 * A folding text view whose text color, optional colored span and fade gradient follow the app
 * theme. The constructor reads the color type codes from styled attributes and then runs tint(),
 * which maps each code to a color and applies it. Each theme color getter is recomputed on every
 * read. With themeAppearance null it asks the global ThemeManager; otherwise TintManager resolves
 * the color for that appearance.
 */
package com.teltavik.reader.common.ui.theme

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import app.core.ThemeManager
import app.drawable.TintManager
import app.resources.ids.StyleableIds
import colorutil.ColorResolver
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import webview.FoldableTextView

/**
 * 渐变折叠，渐变色适配皮肤
 */
open class BlThemeGradientExpandableTextView(
    context: Context, attrs: AttributeSet?
) : FoldableTextView(context, attrs) {

    // Resets the inherited folding state before the own fields are set up.
    init {
        textDirty = false
        expanded = false
        collapsedHeight = 0
        expandedHeight = 0
        lineHeight = 0
        collapsedLines = -1
        expandedLines = -1
        // These resets and initAttributes run before the property initializers below. Those
        // initializers then set spannableText to null, spanText to empty, and backgroundColorType
        // and foregroundColor to 0.
        initAttributes(attrs)
    }

    @JvmField
    var spannableText: SpannableString? = null
    @JvmField
    var backgroundColorType = 0
    @JvmField
    var spanText: String = ""
    @JvmField
    val textColorType: Int
    @JvmField
    val spanColorType: Int
    @JvmField
    val offsetType: Int
    @JvmField
    val defaultColorType: Int
    @JvmField
    var foregroundColor = 0

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, StyleableIds.ThemeGradientExpandableTextView)
        textColorType = typedArray.getColor(4, 0)
        spanColorType = typedArray.getColor(1, 0)
        offsetType = typedArray.getDimensionPixelOffset(2, 0)
        defaultColorType = typedArray.getInteger(3, 0)
        typedArray.getInteger(5, 0)
        backgroundColorType = typedArray.getColor(0, 0)
        typedArray.recycle()
        // tint() must come after the type fields are assigned, because it branches on them.
        // spannableText is still null at this point, so the span step is skipped.
        tint()
    }

    private val backgroundColor get() = themeAppearance.let {
        if (it == null) {
            val themeManager = CommonProvider.getThemeManager() as ThemeManager
            TintManager.resolveThemeColor(R.color.theme_color_background, themeManager.currentTheme)
        } else {
            TintManager.getThemedColor(
                context, R.color.theme_color_background, it
            )
        }
    }

    private val popBarColor get() = themeAppearance.let {
        if (it == null) {
            val themeManager = CommonProvider.getThemeManager() as ThemeManager
            TintManager.resolveThemeColor(R.color.theme_color_pop_bar, themeManager.currentTheme)
        } else {
            TintManager.getThemedColor(
                context, R.color.theme_color_pop_bar, it
            )
        }
    }

    private val textColorPrimary get() = themeAppearance.let {
        if (it == null) {
            (CommonProvider.getThemeManager() as ThemeManager).getThemeTextPrimary()
        } else {
            TintManager.getThemedColor(
                context, R.color.theme_color_text_primary, it
            )
        }
    }

    private val textColorSecondary get() = themeAppearance.let {
        if (it == null) {
            val themeManager = CommonProvider.getThemeManager() as ThemeManager
            TintManager.resolveThemeColor(R.color.theme_color_text_secondary, themeManager.currentTheme)
        } else {
            TintManager.getThemedColor(
                context, R.color.theme_color_text_secondary, it
            )
        }
    }

    private val textColorThirdly get() = themeAppearance.let {
        if (it == null) {
            (CommonProvider.getThemeManager() as ThemeManager).getThemeTextThirdly()
        } else {
            TintManager.getThemedColor(
                context, R.color.theme_color_text_thirdly, it
            )
        }
    }

    /**
     * Only requests a redraw. The gradient is rebuilt from the new type the next time tint() runs.
     */
    open fun setGradientBackgroundColorType(backgroundColorType: Int) {
        if (this.backgroundColorType != backgroundColorType) {
            this.backgroundColorType = backgroundColorType
            invalidate()
        }
    }

    final override fun tint() {
        if (isInEditMode) {
            return
        }
        // Runs the inherited tinting first, so the colors set below are the last ones written.
        super.tint()
        // Text color codes: 4 is the white alpha60 color, 3 secondary, 2 third-level, and anything
        // else, including the default 0, primary.
        if (textColorType == 4){
            setTextColor(ColorResolver.getColor(context, R.color.general_color_white_alpha60))
        } else if (textColorType == 3) {
            setTextColor(textColorSecondary)
        } else if (textColorType == 2) {
            setTextColor(textColorThirdly)
        } else {
            setTextColor(textColorPrimary)
        }
        // Span codes 1 to 4 each pick a color. Any other code leaves foregroundColor as it was,
        // and a 0 there skips the span.
        if (spanColorType == 4){
            foregroundColor = ColorResolver.getColor(context, R.color.general_color_white)
        } else if (spanColorType == 3) {
            foregroundColor = textColorSecondary
        } else if (spanColorType == 2) {
            foregroundColor = textColorThirdly
        } else if (spanColorType == 1){
            foregroundColor = textColorPrimary
        }
        if (spannableText != null && foregroundColor != 0) {
            val span = ForegroundColorSpan(foregroundColor)
            // The span covers the first spanText.length characters. spanText must therefore be no
            // longer than spannableText, or setSpan throws.
            spannableText!!.setSpan(span, 0, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            text = spannableText
            textDirty = true
            invalidate()
        }
        // Background codes: 2 is the white alpha60 color, 1 the pop-bar color, and any other code
        // the page background.
        val bgColor = if (backgroundColorType == 2) {
            ColorResolver.getColor(context, R.color.general_color_white_alpha60)
        } else if (backgroundColorType == 1) {
            popBarColor
        } else {
            backgroundColor
        }
        // The gradient starts transparent, and the last two stops both carry bgColor.
        setGradientColors(intArrayOf(Color.TRANSPARENT, bgColor, bgColor))
    }

}
