/*
 * Extends ImageView so its background and image drawable follow the theme, with one helper for
 * each plus a click-effect helper. All three helpers are built from the manager returned by
 * q1_2.g. The constructor reads a tint appearance, an image id and an image tint from XML. After
 * that, setImageResource, setImageTintList and setImageDrawable keep the foreground helper's
 * buttonResId, buttonTintResId and tintInfo in step with the image shown. tint() rebuilds the
 * background and image from that state, and setThemeAppearance writes one tintColor into both
 * helpers before calling it. In edit mode no helper exists, so the view acts as a plain ImageView.
 */
package com.teltavik.reader.libraries.theme.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.datastore.preferences.protobuf.q1_2
import app.resources.ids.StyleableIds
import app.tint.BackgroundTintHelper
import app.tint.ThemeAppearanceHolder
import app.tint.TintClickEffectHelper
import app.tint.TintCompoundButtonHelper
import app.drawable.TintInfo

@SuppressLint("CustomViewStyleable,AppCompatCustomView")
open class BlThemeImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : android.widget.ImageView(context, attrs, defStyleAttr), ThemeAppearanceHolder {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var backgroundHelper: BackgroundTintHelper? = null
    private var foregroundHelper: TintCompoundButtonHelper? = null
    private var clickEffectHelper: TintClickEffectHelper? = null

    init {
        if (!isInEditMode) {
            val manager = q1_2.g(context)

            backgroundHelper = BackgroundTintHelper(this, manager).apply {
                loadAttributes(attrs, defStyleAttr)
            }

            // Tinting of the image drawable
            foregroundHelper = TintCompoundButtonHelper(this, manager)

            val foregroundTypedArray = context.obtainStyledAttributes(
                attrs,
                StyleableIds.TintImageHelper,
                defStyleAttr,
                0
            )
            // Example: index 1 holding 2 gives a tintColor of 2, while -1, the default, gives
            // null. This is set before any drawable load below so that those loads use it.
            if (foregroundTypedArray.hasValue(1)) {
                val tintAppearance = foregroundTypedArray.getInt(
                    1,
                    -1,
                )
                foregroundHelper?.tintColor = tintAppearance.takeIf { it >= 0 }
            }
            // If the ImageView constructor already set an image, drawable is non-null and this
            // step is skipped. Otherwise the id at index 4 is loaded, even when it is 0.
            if (drawable == null) {
                foregroundHelper?.apply {
                    buttonResId = foregroundTypedArray.getResourceId(
                        4,
                        0,
                    )
                    val foreground = manager.loadDrawable(buttonResId, tintColor)
                    foreground?.let {
                        setImageDrawableTinted(it)
                    }
                }
            }
            // With a tint id at index 2, the id at index 0 is never read. Without one, index 0 is
            // read only if buttonResId is still 0, for example when index 4 gave 0 or was skipped.
            if (foregroundTypedArray.hasValue(2)) {
                val resId = foregroundTypedArray.getResourceId(2, 0)
                foregroundHelper?.apply {
                    buttonTintResId = resId

                    // Tint mode is only applied together with a tint list
                    if (foregroundTypedArray.hasValue(3)) {
                        // Example: 9 maps to SRC_ATOP, and an unlisted value such as 1 falls back
                        // to SRC_IN.
                        val mode = when (foregroundTypedArray.getInt(3, 0)) {
                            3 -> PorterDuff.Mode.SRC_OVER
                            5 -> PorterDuff.Mode.SRC_IN
                            9 -> PorterDuff.Mode.SRC_ATOP
                            14 -> PorterDuff.Mode.MULTIPLY
                            15 -> PorterDuff.Mode.SCREEN
                            16 -> PorterDuff.Mode.valueOf("ADD")
                            else -> PorterDuff.Mode.SRC_IN
                        }
                        if (buttonTintResId != 0 && mode != null) {
                            if (tintInfo == null) {
                                tintInfo = TintInfo()
                            }
                            tintInfo?.apply {
                                hasTintMode = true
                                tintMode = mode
                            }
                        }
                    }

                    // This runs after the mode is recorded so that the first image tint already
                    // uses it.
                    applyImageTintResource(buttonTintResId)
                }
            } else {
                if (foregroundHelper?.buttonResId == 0) {
                    foregroundHelper?.apply {
                        buttonResId = foregroundTypedArray.getResourceId(
                            0,
                            0,
                        )
                        val foreground = manager.loadDrawable(buttonResId, tintColor)
                        foreground?.let {
                            setImageDrawableTinted(it)
                        }
                    }
                }
            }
            // Recycled only after both branches have finished reading from it.
            foregroundTypedArray.recycle()

            clickEffectHelper = TintClickEffectHelper(this, manager).apply {
                loadAttributes(attrs, defStyleAttr)
            }
        }
    }

    /**
     * Marked final so subclasses keep this behaviour: after each state change the background is
     * invalidated and redrawn.
     */
    final override fun drawableStateChanged() {
        super.drawableStateChanged()
        background?.let { invalidateDrawable(it) }
    }

    open fun setApplyAlphaWhenDisabled(apply: Boolean) {
        clickEffectHelper?.setDimWhenDisabled(apply)
    }

    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        backgroundHelper?.setBackgroundColorTinted(color)
    }

    open fun setBackgroundTintList(resId: Int) {
        backgroundHelper?.setTintResourceId(resId)
    }

    open fun setImageTintList(resId: Int) {
        foregroundHelper?.let {
            // Passing the same id returns early. Otherwise the tint list is cleared but the tint
            // mode is kept before the new id is applied.
            if (it.buttonTintResId == resId) return
            it.buttonTintResId = resId
            it.tintInfo?.apply {
                hasTintList = false
                tintList = null
            }
            it.applyImageTintResource(resId)
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun setBackgroundDrawable(background: Drawable?) {
        super.setBackgroundDrawable(background)
        backgroundHelper?.setUntintedBackground(background)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        foregroundHelper?.let {
            // A true result from consumeSkipFlag() returns before clearing, which keeps the stored
            // ids and tintInfo. Any other image set here clears both ids and all tint info, so
            // tint() finds no tint id to reapply until new ids are set.
            if (it.consumeSkipFlag()) return
            it.buttonResId = 0
            it.buttonTintResId = 0
            it.tintInfo?.apply {
                hasTintList = false
                tintList = null
                hasTintMode = false
                tintMode = null
            }
            it.skipFlag = false
        }
    }

    override fun setImageResource(resId: Int) {
        // With a helper, super.setImageResource never runs. The image goes through
        // setImageDrawableTinted, loaded by the manager with tintColor or, if that returns null,
        // by q1.a_2.b. A resId of 0 records the id but keeps the current image. The stored tint id
        // is reapplied even when resId is unchanged.
        foregroundHelper?.let { helper  ->
            if (helper.buttonResId != resId) {
                helper.buttonResId = resId
                if (resId != 0) {
                    val drawable = helper.tintManager.loadDrawable(resId, helper.tintColor)
                    helper.setImageDrawableTinted(
                        drawable ?: q1.a_2.b(
                            helper.view.context,
                            resId,
                        )
                    )
                }
            }
            if (helper.buttonTintResId != 0) {
                helper.applyImageTint()
            }
        } ?: super.setImageResource(resId)
    }


    /**
     * The background's tintColor takes precedence. Example: with a null background value and a
     * foreground value of 3, the result is 3.
     */
    override fun getThemeAppearance(): Int? {
        backgroundHelper?.tintColor?.let { return it }
        return foregroundHelper?.tintColor
    }

    /**
     * Both helpers get the same value, null included, and tint() runs right away so the change
     * shows without a further call.
     */
    override fun setThemeAppearance(value: Int?) {
        backgroundHelper?.apply { tintColor = value }
        foregroundHelper?.apply { tintColor = value }
        tint()
    }

    /**
     * This runs after super, so the helper receives a view already reporting the new enabled
     * state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        clickEffectHelper?.applyAlpha(this)
    }

    open fun setDisabledAlpha(alpha: Float) {
        clickEffectHelper?.setDisabledAlpha(alpha)
    }

    /**
     * The click-effect setters only store values on the helper and do nothing in edit mode.
     */
    open fun setClickEffectEnabled(enabled: Boolean) {
        clickEffectHelper?.clickEffectEnabled = enabled
    }

    open fun setClickEffectType(type: Int) {
        clickEffectHelper?.clickEffectType = type
    }

    open fun setClickEffectScale(scale: Float) {
        clickEffectHelper?.pressedScale = scale
    }

    open fun setClickEffectAlpha(alpha: Float) {
        clickEffectHelper?.pressedAlpha = alpha
    }

    open fun setClickEffectMaskColor(colorResId: Int) {
        clickEffectHelper?.tintColorResId = colorResId
    }

    /**
     * Falls back to super when the helper is null, as it is in edit mode.
     */
    override fun setBackgroundResource(resId: Int) {
        backgroundHelper?.setBackgroundResourceTinted(resId) ?: super.setBackgroundResource(resId)
    }

    override fun tint() {
        backgroundHelper?.reapplyBackground()

        // applyImageTintResource is called only for a nonzero tint id. When that id is 0 or the
        // call returns false, the image is reloaded from buttonResId, and a null result keeps the
        // current image.
        foregroundHelper?.let { helper  ->
            val applied = helper.buttonTintResId != 0 &&
                    helper.applyImageTintResource(helper.buttonTintResId)

            if (!applied) {
                val drawable = helper.tintManager.loadDrawable(
                    helper.buttonResId,
                    helper.tintColor,
                ) ?: if (helper.buttonResId == 0) null else q1.a_2.b(
                    helper.view.context, helper.buttonResId
                )
                drawable?.let { helper.setImageDrawableTinted(it) }
            }
        }
    }
}
