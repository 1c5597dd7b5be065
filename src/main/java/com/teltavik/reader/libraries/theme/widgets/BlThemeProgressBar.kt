/*
 * A ProgressBar whose progress drawable and tints are reloaded through a ProgressBarTintHelper
 * when the theme changes. The constructor reads four attributes into the helper and remembers
 * their resource ids. setProgressDrawableById and tint() later use those ids to load drawables
 * again through the helper's tintManager. Theme appearance values are not tracked by this view.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.datastore.preferences.protobuf.q1_2
import app.tint.ProgressBarTintHelper
import app.tint.ThemeAppearanceHolder
import app.resources.ids.StyleableIds
import com.teltavik.reader.main.mvvm.read.fragment.DispatchRunnable

class BlThemeProgressBar : ProgressBar, ThemeAppearanceHolder {
    /**
     * Stays null in edit mode, so every public method becomes a no-op.
     */
    private var tintHelper: ProgressBarTintHelper? = null

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        if (isInEditMode) {
            return
        }

        val tintManager = q1_2.g(context)
        val helper = ProgressBarTintHelper(this, tintManager)
        tintHelper = helper

        val array = getContext().obtainStyledAttributes(attrs, StyleableIds.TintProgressBarHelper, 0, 0)

        if (array.hasValue(1)) {
            // A negative value is stored as a null tintColor, e.g. -1 gives null while 3 is kept;
            // if the attribute is absent, the field is left untouched.
            helper.tintColor = array.getInt(1, -1).takeIf { it >= 0 }
        }
        if (array.hasValue(0)) {
            helper.drawableResId = array.getResourceId(0, 0)
            // Applying the drawable is posted to the message queue, so it runs after construction
            // has finished.
            post(DispatchRunnable(helper, 9))
        }
        if (array.hasValue(3)) {
            val resourceId = array.getResourceId(3, 0)
            // The id is stored for tint() and also applied right away.
            helper.tintColorResId = resourceId
            helper.setProgressTintRes(resourceId)
        }
        if (array.hasValue(2)) {
            val resourceId = array.getResourceId(2, 0)
            helper.modeResId = resourceId
            helper.setIndeterminateTintRes(resourceId)
        }

        // A TypedArray is pooled and must be recycled after the last read.
        array.recycle()
    }

    fun setProgressDrawableById(@DrawableRes resId: Int) {
        tintHelper?.apply {
            // An id of 0 is ignored; any other id is remembered so tint() reloads the same
            // drawable, and a null load leaves the current drawable in place.
            if (resId != 0) {
                drawableResId = resId
                tintManager.loadDrawable( resId, tintColor)?.let { newTintedDrawable ->
                    (view as BlThemeProgressBar).progressDrawable = newTintedDrawable
                }
            }
        }
    }

    fun setThemeProgressIndeterminateTint(indeterminateTintResId: Int) {
        tintHelper?.setIndeterminateTintRes(indeterminateTintResId)
    }

    /**
     * Reloads the stored drawable with the current tintColor, then reapplies the progress and
     * indeterminate tints; any id left at 0 is skipped.
     */
    override fun tint() {
        tintHelper?.apply {
            val currentRes = drawableResId
            if (currentRes != 0 && currentRes != 0) {
                drawableResId = currentRes
                tintManager.loadDrawable( currentRes, tintColor)?.let { tintedDrawable ->
                    (view as BlThemeProgressBar).progressDrawable = tintedDrawable
                }
            }
            if (tintColorResId != 0) {
                setProgressTintRes(tintColorResId)
            }
            if (modeResId != 0) {
                setIndeterminateTintRes(modeResId)
            }
        }
    }

    override fun getThemeAppearance() = null

    override fun setThemeAppearance(appearance: Int?) {
    }
}
