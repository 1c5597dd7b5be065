/*
 * Draws evenly spaced dots (and optional start/end labels) under a theme-aware seek bar, one dot
 * per step of the progress range. The constructor reads dot and label attributes, and tint()
 * re-resolves both colors from the current theme. onDraw paints the dots first and then lets the
 * base seek bar draw the track and thumb over them.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.libraries.theme.widgets.BlThemeSeekBar
import com.teltavik.reader.main.di.AppProvider
import app.resources.ids.StyleableIds

class BlThemeDotSeekBar(context: Context, attrs: AttributeSet?) : BlThemeSeekBar(
  context, attrs, 0
) {
  /**
   * -1 means no dot color was given; the paint then keeps its default color.
   */
  private var dotColorRes: Int = -1
  private var dotRadius: Float = 1f
  private var step: Int = 1
  private var showTextLabels: Boolean = false
  private var startText: String = ""
  private var endText: String = ""

  private var endTextColorRes: Int = -1
  /**
   * Replaced by the attribute at index 7 when present; setTextSize keeps it in step with
   * labelPaint.
   */
  private var textSize: Float = d_2.w(12.0f)
  private val dotPaint: Paint = Paint()
  private val labelPaint: Paint = Paint()

  init {
    val a = context.obtainStyledAttributes(attrs, StyleableIds.ThemeDotSeekBar, 0, 0)
    dotColorRes =
      a.getResourceId(0, -1)
    dotRadius = a.getDimension(2, dotRadius)
    step = a.getInt(5, 1)
    showTextLabels =
      a.getBoolean(3, showTextLabels)
    startText = a.getString(4) ?: ""
    endText = a.getString(1) ?: ""
    endTextColorRes =
      a.getResourceId(6, -1)
    textSize = a.getDimension(7, textSize)

    a.recycle()
    // 设置画笔可抗锯齿
    dotPaint.isAntiAlias = true
    // 设置画笔宽度
    dotPaint.strokeWidth = 10f
    // 设置画笔样式为实心
    dotPaint.style = Paint.Style.FILL
    // The OR sets fixed alpha bits on the resolved color, so the dot alpha is at least 0x33 even
    // for a transparent theme color.
    if (dotColorRes != -1) {
      val dotColor = AppProvider.getThemeManager().resolveThemeColor(dotColorRes)
      dotPaint.color = com.facebook.appevents.cloudbridge.d_2.i(dotColor, context) or 0x33000000
    }
    // 设置画笔可抗锯齿
    labelPaint.isAntiAlias = true
    labelPaint.textSize = textSize
    labelPaint.textAlign = Paint.Align.CENTER
    if (endTextColorRes != -1) {
      val endTextColor = AppProvider.getThemeManager().resolveThemeColor(endTextColorRes)
      labelPaint.color = com.facebook.appevents.cloudbridge.d_2.i(endTextColor, context)
    }
  }


  public fun setDotRadius(radius: Float) {
    this.dotRadius = radius
    invalidate()
  }

  public fun setStartText(text: String) {
    this.startText = text
    invalidate()
  }

  public fun setEndText(text: String) {
    this.endText = text
    invalidate()
  }

  public fun setShowTextLabels(showTextLabels: Boolean) {
    this.showTextLabels = showTextLabels
    invalidate()
  }

  public fun setTextSize(textSize: Float) {
    this.textSize = textSize
    labelPaint.textSize = textSize
    invalidate()
  }


  /**
   * Dots are drawn before super.onDraw, so the track and thumb paint on top of them.
   */
  protected override fun onDraw(canvas: Canvas) {
    if (max > 0) {
      val spacing =
        (this.width - this.paddingRight - this.paddingLeft).toFloat() / max
      val leftPadding = this.paddingLeft.toFloat()
      // Positions run from 0 to max inclusive in step increments; with max 10 and step 3 they are
      // 0, 3, 6, 9, so no label is drawn at the end.
      for (i in 0 until max + 1 step step) {
        val x = spacing * i + leftPadding
        val y = height.toFloat() / 2
        if (showTextLabels && (i == 0 || i == max)) {
          val text = if (i == 0) startText else endText
          if (text.isNotEmpty()) {
            // Centered horizontally by the paint's alignment; moving the baseline down a third of
            // the text size puts the text roughly on the dot's centre line.
            canvas.drawText(text, x, y + textSize / 3, labelPaint)
          } else {
            // An end position with an empty label still gets a dot, so the row never has a gap.
            canvas.drawCircle(x, y, dotRadius, dotPaint)
          }
        } else {
          canvas.drawCircle(x, y, dotRadius, dotPaint)
        }
      }
    }
    super.onDraw(canvas)
  }

  /**
   * Resolves the same two colors as the constructor from the current theme, then redraws.
   */
  override fun tint() {
    super.tint()
    if (dotColorRes != -1) {
      val dotColor = AppProvider.getThemeManager().resolveThemeColor(dotColorRes)
      dotPaint.color = com.facebook.appevents.cloudbridge.d_2.i(dotColor, context) or 0x33000000
    }
    if (endTextColorRes != -1) {
      val endTextColor = AppProvider.getThemeManager().resolveThemeColor(endTextColorRes)
      labelPaint.color = com.facebook.appevents.cloudbridge.d_2.i(endTextColor, context)
    }
    invalidate()
  }
}
