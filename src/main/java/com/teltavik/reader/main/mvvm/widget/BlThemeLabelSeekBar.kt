/*
 * Draws text labels at both ends of a theme-aware seek bar and a text on its thumb. The
 * constructor reads texts, colors and sizes, and applyStartColor/applyEndColor resolve the theme
 * colors, falling back to gray and black. onDraw paints the end labels under the bar and the thumb
 * text over it; tint() re-resolves both colors after a theme change.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.facebook.appevents.internal.d_2
import com.teltavik.reader.libraries.theme.widgets.BlThemeSeekBar
import com.teltavik.reader.main.di.AppProvider
import app.resources.ids.StyleableIds

class BlThemeLabelSeekBar(context: Context, attrs: AttributeSet?) : BlThemeSeekBar(
  context, attrs, 0
) {
  private var startText: String = ""
  private var endText: String = ""

  /**
   * -1 means no color resource was given; applyStartColor then uses Color.GRAY.
   */
  private var startColorRes = -1

  /**
   * -1 means no color resource was given; applyEndColor then uses Color.BLACK.
   */
  private var endColorRes = -1


  private val startPaint: Paint =
    Paint(Paint.ANTI_ALIAS_FLAG)
  private val endPaint: Paint =
    Paint(Paint.ANTI_ALIAS_FLAG)
  /**
   * Size of the end labels; the attribute at index 3 replaces this default.
   */
  private var textSize: Float = d_2.t(12.0f)
  /**
   * Size of the thumb text, drawn with endPaint.
   */
  private var endTextSize: Float = d_2.t(12.0f)
  /**
   * When null, the thumb shows the current progress number.
   */
  private var thumbText: String? = null

  init {
    val a = context.obtainStyledAttributes(attrs, StyleableIds.ThemeLabelSeekBar, 0, 0)
    startText = a.getString(1) ?: ""
    endText = a.getString(0) ?: ""
    startColorRes =
      a.getResourceId(
        2,
        -1
      )
    textSize = a.getDimension(
      3,
      textSize
    )
    endColorRes =
      a.getResourceId(
        4,
        -1
      )
    endTextSize = a.getDimension(
      5,
      endTextSize
    )
    a.recycle()

    startPaint.textSize = textSize
    startPaint.textAlign = Paint.Align.CENTER
    applyStartColor()
    endPaint.textSize = endTextSize
    endPaint.textAlign = Paint.Align.CENTER
    applyEndColor()
  }

  fun applyStartColor() {
    val paint = startPaint
    if (startColorRes != -1) {
      val color =
        AppProvider.getThemeManager().resolveThemeColor(startColorRes)
      paint.color = com.facebook.appevents.cloudbridge.d_2.i(color, context)
    } else {
      paint.color = Color.GRAY
    }
  }

  fun applyEndColor() {
    val paint = endPaint
    if (endColorRes != -1) {
      val color =
        AppProvider.getThemeManager().resolveThemeColor(endColorRes)
      paint.color = com.facebook.appevents.cloudbridge.d_2.i(color, context)
    } else {
      paint.color = Color.BLACK
    }
  }

  override fun onDraw(canvas: Canvas) {
    // 获取SeekBar的宽度和高度等信息
    val width = width.toFloat()
    val height = height.toFloat()
    val leftPadding = paddingLeft.toFloat()
    val rightPadding = paddingRight.toFloat()

    // 计算文本绘制位置
    val y = height / 2 - (startPaint.fontMetrics.descent + startPaint.fontMetrics.ascent) / 2
    // With centre alignment, the labels are centred on the padding edges, so half of each label
    // extends into the padding.
    val startX = leftPadding
    val endX = width - rightPadding

    // 绘制左边的文本
    if (startText.isNotEmpty()) {
      canvas.drawText(startText, startX, y, startPaint)
    }
    // 绘制右边的文本
    if (endText.isNotEmpty()) {
      canvas.drawText(endText, endX, y, startPaint)
    }
    // The base bar is drawn after the labels so the track covers them where they overlap, and
    // before the thumb text so that text stays on top.
    super.onDraw(canvas)
    thumb?.let {
      val bounds = it.bounds
      val x = (bounds.centerX() + paddingLeft - thumbOffset).toFloat()
      val yE = (bounds.centerY() + paddingTop).toFloat()
      val text = thumbText ?: progress.toString()
      // The same centring formula, using endPaint's metrics and the thumb's center, keeps the
      // thumb text vertically centred on the thumb.
      canvas.drawText(text, x, yE - (endPaint.fontMetrics.descent + endPaint.fontMetrics.ascent) / 2, endPaint)
    }
  }

  /**
   * 设置左边文本内容
   *
   * @param text 左边文本内容
   */
  public fun setStartText(text: String) {
    startText = text
    invalidate()
  }

  /**
   * 设置右边文本内容
   *
   * @param text 右边文本内容
   */
  public fun setEndText(text: String) {
    endText = text
    invalidate()
  }

  public fun setThumbText(text: String) {
    thumbText = text
    invalidate()
  }

  /**
   * Colors are re-resolved from the current theme after the base tint, then the view redraws.
   */
  override fun tint() {
    super.tint()
    applyStartColor()
    applyEndColor()
    invalidate()
  }
}
