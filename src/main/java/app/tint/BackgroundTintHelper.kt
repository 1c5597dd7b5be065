/*
 * Applies and tracks a view's background together with an optional tint list and tint mode.
 * loadAttributes records the view's starting padding and reads styled attributes. It either tints
 * from a tint resource or loads a background resource through the cache. The setters reset or
 * replace the recorded ids and go through setTintedBackground, which restores padding for
 * inset-style drawables. reapplyBackground rebuilds the background from the stored ids and prefers
 * the tint path.
 */
package app.tint

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import app.compat.DrawableResources
import app.drawable.TintInfo
import app.drawable.TintManager
import app.drawable.TintResourceCache
import app.graphics.DrawableTinting
import app.resources.ids.StyleableIds

class BackgroundTintHelper(
	view: View,
	tintManager: TintResourceCache,
) : ViewTintHelper(view, tintManager) {

	/**
	 * Resource id of the current background; 0 means none, and setBackgroundResourceTinted returns
	 * early for an id equal to it.
	 */
	@JvmField
	var backgroundResId: Int = 0

	@JvmField
	var tintResId: Int = 0

	@JvmField
	var tintInfo: TintInfo? = null

	/**
	 * Padding captured in loadAttributes and reapplied after background changes, because
	 * nine-patch and inset drawables can replace the view's padding.
	 */
	@JvmField
	var paddingLeft: Int = 0

	@JvmField
	var paddingTop: Int = 0

	@JvmField
	var paddingRight: Int = 0

	@JvmField
	var paddingBottom: Int = 0

	fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
		paddingLeft = view.paddingLeft
		paddingTop = view.paddingTop
		paddingRight = view.paddingRight
		paddingBottom = view.paddingBottom
		val a = view.context.obtainStyledAttributes(attrs, StyleableIds.TintViewBackgroundHelper, defStyleAttr, 0)
		if (a.hasValue(1)) {
			val color = a.getInt(1, -1)
			// A negative value clears tintColor.
			tintColor = if (color >= 0) color else null
		}
		if (a.hasValue(2)) {
			tintResId = a.getResourceId(2, 0)
			// setTintMode only records the mode once tintResId is nonzero, which is why the id is
			// read first.
			if (a.hasValue(3)) {
				val mode = a.getInt(3, 0)
				setTintMode(
					when (mode) {
						3 -> PorterDuff.Mode.SRC_OVER
						5 -> PorterDuff.Mode.SRC_IN
						9 -> PorterDuff.Mode.SRC_ATOP
						14 -> PorterDuff.Mode.MULTIPLY
						15 -> PorterDuff.Mode.SCREEN
						16 -> PorterDuff.Mode.valueOf("ADD")
						else -> PorterDuff.Mode.SRC_IN
					}
				)
			}
			applyTint(tintResId)
		} else {
			backgroundResId = a.getResourceId(0, 0)
			val background = tintManager.loadDrawable(backgroundResId, tintColor)
			if (background != null) setTintedBackground(background)
		}
		a.recycle()
	}

	fun applyInsetPadding(drawable: Drawable?) {
		val unwrapped = TintManager.unwrapDrawable(drawable)
		val has9Patch = when {
			unwrapped is NinePatchDrawable -> true
			unwrapped is InsetDrawable -> true
			unwrapped is LayerDrawable -> true
			// A state list counts as padded if any unwrapped child does, and also when its
			// constant state is not a DrawableContainerState.
			unwrapped is StateListDrawable -> {
				(unwrapped.constantState as? DrawableContainer.DrawableContainerState)
					?.let { state ->
						state.children.any {
							val child = TintManager.unwrapDrawable(it)
							child is NinePatchDrawable || child is InsetDrawable || child is LayerDrawable
						}
					} ?: true
			}
			else -> false
		}
		if (!has9Patch) return
		if (paddingLeft != 0 || paddingRight != 0 || paddingTop != 0 || paddingBottom != 0) {
			view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
		}
	}

	fun resetTint(resId: Int) {
		// Clears the tint state but keeps the TintInfo object, so later tint calls reuse it.
		backgroundResId = resId
		tintResId = 0
		tintInfo?.let { info ->
			info.hasTintList = false
			info.tintList = null
			info.hasTintMode = false
			info.tintMode = null
		}
	}

	fun setBackgroundColorTinted(colorId: Int) {
		if (consumeSkipFlag()) return
		resetTint(0)
		TintManager.resolveColor(colorId, view.context)
		view.setBackgroundColor(colorId)
	}

	fun setTintedBackground(drawable: Drawable) {
		if (consumeSkipFlag()) return
		view.background = drawable
		applyInsetPadding(drawable)
	}

	fun setUntintedBackground(drawable: Drawable?) {
		if (consumeSkipFlag()) return
		resetTint(0)
		skipFlag = false
		applyInsetPadding(drawable)
	}

	fun setBackgroundResourceTinted(resId: Int) {
		// Repeated ids return early, so setting the same resource twice does not reload it.
		if (backgroundResId == resId) return
		resetTint(resId)
		if (resId != 0) {
			val background = tintManager.loadDrawable(resId, tintColor)
				?: DrawableResources.getDrawable(view.context, resId)!!
			setTintedBackground(background)
		}
	}

	fun setTintResourceId(id: Int) {
		if (tintResId == id) return
		tintResId = id
		tintInfo?.let {
			it.hasTintList = false
			it.tintList = null
		}
		setTintMode(null)
		applyTint(tintResId)
	}

	fun applyTint(resId: Int): Boolean {
		if (resId != 0) {
			// TintInfo is created lazily; a zero id keeps whatever tint list is already recorded
			// and just reapplies it.
			val info = tintInfo ?: TintInfo().also { tintInfo = it }
			info.hasTintList = true
			info.tintList = tintManager.loadColorStateList(resId, tintColor)
		}
		val drawable = view.background
		val info = tintInfo
		if (drawable != null && info != null && info.hasTintList) {
			val wrapped = drawable.mutate()
			if (info.hasTintList) DrawableTinting.setTintList(wrapped, info.tintList as ColorStateList?)
			if (info.hasTintMode) DrawableTinting.setTintMode(wrapped, info.tintMode!!)
			// Copying the view's drawable state makes a stateful tint list pick the color for the
			// current state immediately.
			if (wrapped.isStateful) wrapped.state = view.drawableState
			setTintedBackground(wrapped)
			return true
		}
		return false
	}

	fun setTintMode(mode: PorterDuff.Mode?) {
		if (tintResId == 0 || mode == null) return
		val info = tintInfo ?: TintInfo().also { tintInfo = it }
		info.hasTintMode = true
		info.tintMode = mode
	}

	fun reapplyBackground() {
		// A successful tint ends here. Otherwise the stored background id is loaded from the
		// cache, then as a plain drawable, and a zero id leaves the background unchanged.
		if (tintResId != 0 && applyTint(tintResId)) return
		val background = tintManager.loadDrawable(backgroundResId, tintColor)
		if (background != null) {
			setTintedBackground(background)
			return
		}
		val resId = backgroundResId.takeIf { it != 0 } ?: return
		val plain = DrawableResources.getDrawable(view.context, resId) ?: return
		setTintedBackground(plain)
	}
}
