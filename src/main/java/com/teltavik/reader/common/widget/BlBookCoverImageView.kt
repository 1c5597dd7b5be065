/*
 * Shows a book cover clipped to a rounded rectangle, with an optional mask drawable painted over
 * the image and optional press feedback. Styled attributes supply per-corner radii, the mask, the
 * first image and the touch mode. A corner style of 1 or 2 replaces all four radii with 4dp or 6dp
 * and picks the matching default mask. onDraw clips to the radii, draws the image and then draws
 * the mask on top. loadCover stores the URL and cache flag on the view, so tint() can reload the
 * same cover with the current theme's placeholder color.
 */
package com.teltavik.reader.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import compat.ColorResolver
import compat.DrawableResolver
import app.core.ThemeManager
import app.theme2.ThemeRegistry
import app.ui.common.ImageLoader
import app.resources.ids.StyleableIds
import app.tint.ThemeAppearanceHolder

class BlBookCoverImageView(
  context: Context,
  attrs: AttributeSet?,
) : AppCompatImageView(context, attrs, 0),
  View.OnTouchListener, ThemeAppearanceHolder {

  /**
   * Set only by loadCover, and tint() reloads only when this is non-null and non-empty.
   */
  var coverUrl: String? = null
  var cacheable: Boolean = false
  private var showMask = true
  private var maskDrawable: Drawable? = null
  private var radiusTopLeft = 0f
  private var radiusTopRight = 0f
  private var radiusBottomLeft = 0f
  private var radiusBottomRight = 0f
  /**
   * 0 turns touch handling off, 2 applies a color filter while pressed, and any other positive
   * value lowers alpha instead.
   */
  private var touchMode = 0
  private var pressedColor = 0
  private var normalColor = 0
  /**
   * Stays 0 unless the style attribute is 1 or 2. setMaskDefaultDrawable uses it to pick a mask,
   * so at 0 no default mask is loaded.
   */
  private var cornerStyle = 0

  init {
    val ta = context.theme.obtainStyledAttributes(attrs, StyleableIds.BlBookCoverImageView, 0, 0)
    var drawable: Drawable? = null
    var style = 0
    try {
      drawable = ta.getDrawable(0)
      maskDrawable = ta.getDrawable(7)
      showMask = ta.getBoolean(6, true)
      radiusTopLeft = ta.getDimension(3, 0f)
      radiusTopRight = ta.getDimension(4, 0f)
      radiusBottomLeft = ta.getDimension(1, 0f)
      radiusBottomRight = ta.getDimension(2, 0f)
      style = ta.getInt(5, 0)
      touchMode = ta.getInteger(8, 0)
      pressedColor = Color.parseColor("#1F000000")
      normalColor = ColorResolver.getColor(context, R.color.general_color_transparent)
    } finally {
      ta.recycle()
    }
    scaleType = ImageView.ScaleType.FIT_XY
    val radius4dp =
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, context.resources.displayMetrics)
    val radius6dp =
      TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics)
    // Any other style keeps the per-corner dimensions read above. For example, style 1 on a screen
    // with density 3 gives 12px on every corner.
    when (style) {
      1 -> {
        radiusTopLeft = radius4dp
        radiusTopRight = radius4dp
        cornerStyle = 1
        radiusBottomLeft = radius4dp
        radiusBottomRight = radius4dp
      }

      2 -> {
        radiusTopLeft = radius6dp
        radiusTopRight = radius6dp
        cornerStyle = 2
        radiusBottomLeft = radius6dp
        radiusBottomRight = radius6dp
      }
    }
    // Must run after the when block, because cornerStyle decides which default mask resource is
    // loaded.
    if (showMask && maskDrawable == null) {
      setMaskDefaultDrawable(false)
    }
    if (drawable != null) {
      setImageDrawable(drawable)
    }
    if (touchMode > 0) {
      setOnTouchListener(this)
      isClickable = true
    }
  }

  override fun getThemeAppearance(): Int? {
    return null
  }

  override fun setThemeAppearance(appearance: Int?) {
  }

  override fun onDraw(canvas: Canvas) {
    val path = Path()
    // radii holds an x and y pair for each corner, clockwise from top-left, as addRoundRect
    // expects. Clipping before super.onDraw keeps the image inside the rounded shape.
    val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
    val radii = floatArrayOf(
      radiusTopLeft, radiusTopLeft,
      radiusTopRight, radiusTopRight,
      radiusBottomRight, radiusBottomRight,
      radiusBottomLeft, radiusBottomLeft
    )
    path.addRoundRect(rectF, radii, Path.Direction.CW)
    canvas.clipPath(path)
    super.onDraw(canvas)

    // The mask is drawn after the image so it sits on top, inside the same clip.
    if (showMask) {
      val drawable = maskDrawable
      if (drawable != null) {
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
      }
    }
  }

  override fun onTouch(v: View?, event: MotionEvent?): Boolean {
    if (touchMode > 0) {
      when (event?.action) {
        MotionEvent.ACTION_DOWN -> {
          if (touchMode == 2) {
            setColorFilter(pressedColor)
          } else {
            alpha = 0.6f
          }
        }

        MotionEvent.ACTION_UP,
        MotionEvent.ACTION_CANCEL -> {
          if (touchMode == 2) {
            setColorFilter(normalColor)
          } else {
            alpha = 1f
          }
        }
      }
    }
    // Returning false lets the normal click handling still receive the event.
    return false
  }

  fun setMaskDefaultDrawable(isInvalidate: Boolean) {
    val resId = when (cornerStyle) {
      1 -> R.drawable.bl_common_book_cover_mask_4dp
      2 -> R.drawable.bl_common_book_cover_mask_6dp
      else -> 0
    }
    // Resource id 0 means no default mask exists for this style, so any existing maskDrawable is
    // kept.
    if (resId != 0) {
      maskDrawable = DrawableResolver.getDrawable(context, resId)
    }
    if (isInvalidate) {
      invalidate()
    }
  }

  /** Loads url (an absent one as empty) into this view, keeping its cacheable setting. */
  fun loadCover(url: String?) = loadCover(this, url ?: "", cacheable)

  override fun tint() {
    coverUrl?.also {
      if (it.isNotEmpty()) {
        loadCover(this, it, cacheable)
      }
    }
  }

  companion object {

    @JvmStatic
    fun loadCover(
      view: BlBookCoverImageView,
      url: String,
      cacheable: Boolean = false,
    ) {
      // The placeholder color resource is read from the current theme on every call, so a reload
      // after a theme change picks up the new color.
      val color = ThemeRegistry.resolveColor(
        (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode(), null, R.color.theme_color_placeholder_background)
      view.coverUrl = url
      view.cacheable = cacheable
      ImageLoader.loadCover(view, url, cacheable, color)
    }
  }
}
