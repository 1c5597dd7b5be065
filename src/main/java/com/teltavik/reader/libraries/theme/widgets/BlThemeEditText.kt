/*
 * Extends EditText so its text colors, background and compound drawables follow the theme through
 * three helpers. All three share one manager from q1_2.g. The constructor loads each helper from
 * XML with editTextStyle as the default style. Later, the setters forward colors, resource ids and
 * drawables to the matching helper, and tint() reapplies all three. In edit mode every helper is
 * null, so each override behaves like the plain widget, and some fall back to super explicitly.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.compose.foundation.text.input.internal.w0_2
import androidx.datastore.preferences.protobuf.q1_2
import app.tint.BackgroundTintHelper
import app.tint.CompoundDrawableTintHelper
import app.tint.TextViewTintHelper
import app.tint.ThemeAppearanceHolder

class BlThemeEditText(
    context: Context,
    attrs: AttributeSet?
) : EditText(context, attrs, android.R.attr.editTextStyle), ThemeAppearanceHolder {

    private var textHelper: TextViewTintHelper? = null
    private var backgroundHelper: BackgroundTintHelper? = null
    private var compoundDrawableHelper: CompoundDrawableTintHelper? = null
    /**
     * Returns null when super does; otherwise the connection built by super is wrapped with w0_2
     * rather than replaced.
     */
    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val connection = super.onCreateInputConnection(outAttrs)
        return connection?.let {
            w0_2(it, false, 1)
        }
    }

    init {
        if (!isInEditMode) {
            val manager = q1_2.g(context)

            // All three helpers resolve attributes against the same editTextStyle default that the
            // constructor passes to EditText.
            textHelper = TextViewTintHelper(this, manager).apply {
                loadFromAttributes(attrs, android.R.attr.editTextStyle)
            }

            backgroundHelper = BackgroundTintHelper(this, manager).apply {
                loadAttributes(attrs, android.R.attr.editTextStyle)
            }

            compoundDrawableHelper = CompoundDrawableTintHelper(this, manager).apply {
                loadFromAttributes(attrs, android.R.attr.editTextStyle)
            }
        }
    }

    override fun setBackground(background: Drawable?) {
        super.setBackground(background)
        backgroundHelper?.setUntintedBackground(background)
    }

    /**
     * When a helper exists, it alone handles the color and super is skipped; super runs when the
     * helper is null.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundHelper?.setBackgroundColorTinted(color) ?: super.setBackgroundColor(color)
    }

    override fun setBackgroundResource(resId: Int) {
        backgroundHelper?.setBackgroundResourceTinted(resId) ?: super.setBackgroundResource(resId)
    }

    fun setBackgroundTintList(resId: Int) {
        backgroundHelper?.setTintResourceId(resId)
    }

    fun setTextColorById(colorId: Int) {
        textHelper?.setTextColorResource(colorId)
    }

    fun setTextColorHintById(colorId: Int) {
        textHelper?.setHintColorResource(colorId)
    }

    /**
     * Both setTextAppearance overloads forward the same resId, so the helper tracks the appearance
     * whichever one is called; the one-argument form needs API 23.
     */
    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        textHelper?.setTextAppearance(resId)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textHelper?.setTextAppearance(resId)
    }

    /**
     * Both setTextColor overloads set the color first and then call resetTextAppearance, so an int
     * and a ColorStateList leave the helper in the same state.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        textHelper?.resetTextAppearance()
    }

    override fun setTextColor(colors: ColorStateList?) {
        super.setTextColor(colors)
        textHelper?.resetTextAppearance()
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        // The flag is set before super and reset() runs after it; the intrinsic-bounds overloads
        // never set this flag.
        compoundDrawableHelper?.useExactBounds = true
        super.setCompoundDrawables(left, top, right, bottom)
        compoundDrawableHelper?.reset()
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        compoundDrawableHelper?.reset()
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        @DrawableRes left: Int,
        @DrawableRes top: Int,
        @DrawableRes right: Int,
        @DrawableRes bottom: Int
    ) {
        // The ids are stored first. Then getCompoundDrawable(0) to (3) supply the drawables in
        // left, top, right, bottom order, matching the ids passed in. Because apply returns the
        // helper, super handles the ids only when there is no helper.
        compoundDrawableHelper?.apply {
            setResourceIds(left, top, right, bottom)
            applyCompoundDrawables(
                getCompoundDrawable(0),
                getCompoundDrawable(1),
                getCompoundDrawable(2),
                getCompoundDrawable(3),
            )
        } ?: super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    override fun getThemeAppearance(): Int? {
        return null
    }

    override fun setThemeAppearance(appearance: Int?) {
    }

    /**
     * Text colors are reapplied first, then the background, then the compound drawables.
     */
    override fun tint() {
        textHelper?.applyAllTints()
        backgroundHelper?.reapplyBackground()
        compoundDrawableHelper?.applyCompoundDrawablesIfNeeded()
    }

}
