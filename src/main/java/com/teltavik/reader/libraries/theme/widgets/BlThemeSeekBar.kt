/*
 * An AppCompatSeekBar that retints its progress drawable, thumb and background when the theme
 * changes. Two SeekBarTintHelper instances, one reading the progress attributes and one reading
 * the thumb attributes, share a callback that installs a drawable by resource id through the super
 * setters; a BackgroundTintHelper covers the background. The overridden setters and
 * drawableStateChanged tell the matching helper to propagate its tint. When that helper's
 * skipNextUpdate flag is set, the flag is cleared and that one propagation is skipped instead.
 * tint() reloads every stored id and propagates again.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.datastore.preferences.protobuf.q1_2
import app.drawable.TintInfo
import app.resources.ids.StyleableIds
import app.tint.BackgroundTintHelper
import app.tint.DrawableHolder
import app.tint.SeekBarTintHelper
import app.tint.ThemeAppearanceHolder

open class BlThemeSeekBar : AppCompatSeekBar, ThemeAppearanceHolder {

    /**
     * Each field is null in edit mode, and the public methods then fall back to AppCompatSeekBar
     * behaviour or do nothing.
     */
    private var progressTintHelper: SeekBarTintHelper? = null
    private var thumbTintHelper: SeekBarTintHelper? = null
    private var backgroundTintHelper: BackgroundTintHelper? = null

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        0
    ) {
        if (isInEditMode) {
            return
        }

        val tintManager = q1_2.g(context)

        // 进度条染色
        progressTintHelper = SeekBarTintHelper(
            this,
            tintManager,
            StyleableIds.TintSeekBarProgress,
            object : DrawableHolder {
                override fun getDrawable(): Drawable? = progressDrawable
                override fun setDrawable(drawable: Drawable?) =
                    super@BlThemeSeekBar.setProgressDrawable(drawable)
            })

        progressTintHelper!!.loadFromAttributes(attrs)
        // 滑块染色
        thumbTintHelper = SeekBarTintHelper(
            this,
            tintManager,
            StyleableIds.TintSeekBarThumb,
            object : DrawableHolder {
                override fun getDrawable(): Drawable? = thumb
                override fun setDrawable(drawable: Drawable?) =
                    super@BlThemeSeekBar.setThumb(drawable)
            })

        thumbTintHelper!!.loadFromAttributes(attrs)

        // Built last; any setBackground calls made from the super constructor found this field
        // still null.
        backgroundTintHelper = BackgroundTintHelper(this, tintManager)
        backgroundTintHelper!!.loadAttributes(attrs, 0)
    }


    override fun drawableStateChanged() {
        super.drawableStateChanged()
        background?.let { invalidateDrawable(it) }
        // The thumb is handled before the progress; a set skipNextUpdate swallows exactly one
        // state change, so a flag of true is reset to false and the next change propagates
        // normally.
        thumbTintHelper?.let {
            if (it.skipNextUpdate) {
                it.skipNextUpdate = false
            } else {
                it.onTintListenerUpdatePropagation()
            }
        }
        progressTintHelper?.let {
            if (it.skipNextUpdate) {
                it.skipNextUpdate = false
            } else {
                it.onTintListenerUpdatePropagation()
            }
        }
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        backgroundTintHelper?.setBackgroundColorTinted(color)
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
        backgroundTintHelper?.setUntintedBackground(background)
    }

    override fun setBackgroundResource(backgroundResource: Int) {
        val localHelper = backgroundTintHelper
        if (localHelper != null) {
            localHelper.setBackgroundResourceTinted(backgroundResource)
            return
        }
        super.setBackgroundResource(backgroundResource)
    }

    fun setBackgroundTintList(themeBackgroundRes: Int) {
        backgroundTintHelper?.setTintResourceId(themeBackgroundRes)
    }

    override fun setProgressDrawable(drawable: Drawable?) {
        // The drawable is always installed first; propagation follows unless the helper asked to
        // skip this one update.
        super.setProgressDrawable(drawable)
        val localHelper = progressTintHelper
        if (localHelper != null) {
            if (localHelper.skipNextUpdate) {
                localHelper.skipNextUpdate = false
                return
            }
            localHelper.onTintListenerUpdatePropagation()
        }
    }

    fun setProgressDrawableResource(
        @DrawableRes resId: Int
    ) {
        val localHelper = progressTintHelper
        // With a helper, the id goes to its setThumbDrawableRes and super is not called; in edit
        // mode the drawable is loaded and set directly.
        if (localHelper != null) {
            localHelper.setThumbDrawableRes(resId)
            return
        }
        super.setProgressDrawable(getContext().getDrawable(resId))
    }

    fun setProgressTintList(resId: Int) {
        // Forwards the resource id to the progress helper; no ColorStateList is built here.
        progressTintHelper?.setThumbTint(resId)
    }

    override fun setThumb(thumb: Drawable?) {
        super.setThumb(thumb)
        val localHelper = thumbTintHelper
        if (localHelper != null) {
            if (localHelper.skipNextUpdate) {
                localHelper.skipNextUpdate = false
                return
            }
            localHelper.onTintListenerUpdatePropagation()
        }
    }

    /**
     * Mirrors setProgressDrawableResource, but for the thumb helper.
     */
    fun setThumbResource( @DrawableRes thumbResId: Int) {
        val localHelper = thumbTintHelper
        if (localHelper != null) {
            localHelper.setThumbDrawableRes(thumbResId)
            return
        }
        super.setThumb(getContext().getDrawable(thumbResId))
    }

    override fun setThumbTintList( tint: ColorStateList?) {
        val localHelper = thumbTintHelper
        if (localHelper != null) {
            // Creates the TintInfo on first use; hasTintList mirrors whether a list was given, so
            // passing null clears it, and super.setThumbTintList is skipped while the helper
            // exists, leaving the tint to the propagation below.
            if (localHelper.thumbTint == null) {
                localHelper.thumbTint = TintInfo()
            }
            val tintInfo = localHelper.thumbTint
            if (tintInfo != null) {
                tintInfo.tintList = tint
                tintInfo.hasTintList = tint != null
            }
            localHelper.onTintListenerUpdatePropagation()
            return
        }
        super.setThumbTintList(tint)
    }

    override fun setThumbTintMode( tintMode: PorterDuff.Mode?) {
        val localHelper = thumbTintHelper
        if (localHelper != null) {
            // Same pattern for the mode: hasTintMode is true only for a non-null mode, and the
            // platform setter is skipped while the helper exists.
            if (localHelper.thumbTint == null) {
                localHelper.thumbTint = TintInfo()
            }
            val tintInfo = localHelper.thumbTint
            if (tintInfo != null) {
                tintInfo.tintMode = tintMode
                tintInfo.hasTintMode = tintMode != null
            }
            localHelper.onTintListenerUpdatePropagation()
            return
        }
        super.setThumbTintMode(tintMode)
    }

    /**
     * Runs the background first, then progress, then thumb; each helper reloads its stored
     * drawable and tint ids when they are non-zero and always propagates, so a helper with no ids
     * still refreshes its current tint.
     */
    override fun tint() {
        backgroundTintHelper?.reapplyBackground()
        progressTintHelper?.let {
            if (it.thumbResId != 0) {
                it.setThumbDrawableRes(it.thumbResId)
            }
            if (it.thumbTintResId != 0) {
                it.setThumbTintRes(it.thumbTintResId)
            }
            it.onTintListenerUpdatePropagation()
        }
        thumbTintHelper?.let {
            if (it.thumbResId != 0) {
                it.setThumbDrawableRes(it.thumbResId)
            }
            if (it.thumbTintResId != 0) {
                it.setThumbTintRes(it.thumbTintResId)
            }
            it.onTintListenerUpdatePropagation()
        }

    }

    /**
     * Overload taking a resource id rather than a ColorStateList; it only updates the thumb helper
     * and does nothing in edit mode.
     */
    fun setThumbTintList( themeThumbTint: Int) {
        thumbTintHelper?.setThumbTint(themeThumbTint)
    }

    /**
     * This bar keeps no theme appearance, and setThemeAppearance ignores its argument.
     */
    override fun getThemeAppearance() = null

    override fun setThemeAppearance(appearance: Int?) {
    }
}
