/*
 * A loading footer whose progress view, loading text and end text are themed through TintManager.
 * All init setup is skipped in edit mode, which leaves backgroundTinter null so the background
 * setters act as plain View ones. textColor is a color resource id that updateTextColor resolves
 * afresh each time, and tint() reapplies the background, that color and the typeface after a theme
 * change.
 */
package app.ui

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.datastore.preferences.protobuf.q1_2
import app.drawable.TintManager
import app.tint.BackgroundTintHelper
import app.tint.ThemeAppearanceHolder
import com.teltavik.reader.bl.R
import util.DimenUtils
import widget.BaseView
import text.StringUtils

class LoadingFooterView(context: Context) : BaseView(context), ThemeAppearanceHolder {

    override fun getThemeAppearance(): Int? =
        null
    override fun setThemeAppearance(value: Int?) {}

    /**
     * Color resource id, not a resolved color; 0 means none is set, and updateTextColor then does
     * nothing.
     */
    @JvmField
    var textColor = 0

    @JvmField
    var backgroundTinter: BackgroundTintHelper? = null

    @JvmField
    var typeface: Typeface = Typeface.DEFAULT

    @JvmField
    var useCustomFont = false

    init {
        if (!isInEditMode) {
            backgroundTinter = BackgroundTintHelper(this,
                q1_2.g(context))
            progressView.layoutParams.height = DimenUtils.dpToPx(18)
            progressView.layoutParams.width = DimenUtils.dpToPx(15)
            loadingText = StringUtils.localize("加载中…")
            endText = StringUtils.localize("- 到底了 -")
            hintText = ""
            // The progress and end views start fully transparent.
            progressView.alpha = 0f
            endView.alpha = 0f
            threshold = 50

            // textColor starts at 0, so this resource id always differs and triggers the first
            // updateTextColor.
            setTextColor(R.color.theme_color_text_thirdly)
            updateTypeface()
        }
    }

    /**
     * Invalidating the background makes it redraw when the view's drawable state, such as pressed,
     * changes.
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        val myBackground = background;
        if (myBackground != null) {
            invalidateDrawable(myBackground)
        }
    }

    fun updateTypeface() {
        // The reader typeface applies when a custom font is requested or tinting is on, falling
        // back to DEFAULT if TintManager has none. The text view changes only when the result
        // differs from the cached typeface, and font padding is kept only for DEFAULT.
        val newTypeface = if (useCustomFont || TintManager.isTintEnabled()) {
            TintManager.getReaderTypeface() ?: Typeface.DEFAULT
        } else {
            Typeface.DEFAULT
        }

        if (typeface != newTypeface) {
            typeface = newTypeface
            textView?.typeface = newTypeface
            textView?.includeFontPadding = typeface === Typeface.DEFAULT
        }
    }

    fun updateTextColor() {
        if (textColor != 0) {
            val color = TintManager.getThemeColor(textColor, getContext())
            textView?.setTextColor(color)
            colorTinter.setTintColor(color)
        }
    }

    override fun setBackgroundColor(background: Int) {
        super.setBackgroundColor(background)
        backgroundTinter?.setBackgroundColorTinted(background)
    }

    @Deprecated("Deprecated in Java")
    override fun setBackgroundDrawable(drawable: Drawable?) {
        super.setBackgroundDrawable(drawable)
        backgroundTinter?.setUntintedBackground(drawable)
    }

    override fun setBackgroundResource(resId: Int) {
        // With a tinter present the resource goes only to it; otherwise View handles it directly.
        backgroundTinter?.let {
            it.setBackgroundResourceTinted(resId)
        } ?: run {
            super.setBackgroundResource(resId)
        }
    }

    fun setBackgroundTintList(resId: Int) {
        backgroundTinter?.setTintResourceId(resId)
    }

    fun setTextColor(textColor: Int) {
        if (this.textColor != textColor) {
            this.textColor = textColor
            updateTextColor()
        }
    }

    fun setUseCustomFont(useCustomFont: Boolean) {
        this.useCustomFont = useCustomFont
        updateTypeface()
    }

    override fun tint() {
        backgroundTinter?.reapplyBackground()
        updateTextColor()
        updateTypeface()
    }
}
