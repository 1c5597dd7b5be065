/*
 * A themed text view that animates a count up to a new number when the value rises, and sets the
 * text directly otherwise. number holds the last value shown and is where the animation starts, so
 * setNumber can preset that start without changing the text.
 */
package com.teltavik.reader.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import com.mbridge.msdk.config.component.animation.DispatchingAnimatorUpdateListener
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView
import java.io.IOException
import app.resources.ids.StyleableIds

open class BlCountUpTextView @Throws(IOException::class) constructor(
  context: Context, attrs: AttributeSet?
) : BlThemeTextView(context, attrs, android.R.attr.textViewStyle) {
  companion object {
    const val DEFAULT_VALUE = 0
  }

  private var animationDuration = 1000 // default: 1 second

  init {
    if (attrs != null) {
      val ta = context.obtainStyledAttributes(attrs, StyleableIds.ThemeCountUpTextView, 0, 0)
      ta.recycle()
    }
  }

  fun setAnimationDuration(duration: Int) {
    this.animationDuration = duration
  }

  private var number: Int = DEFAULT_VALUE

  private var runningAnimation: ValueAnimator? = null

  fun setNumber(value: Int) {
    this.number = value
  }

  fun setNumberText(newNumber: Int) {
    runningAnimation?.cancel()
    runningAnimation = null
    // Only increases animate. For example, going from 10 to 50 runs the animator over 10..50 for
    // animationDuration ms, while going from 50 to 10 shows "10" at once.
    if (newNumber > number) {
      val countAnimation = ValueAnimator.ofInt(number, newNumber)
      countAnimation.duration = animationDuration.toLong()
      countAnimation.interpolator = AccelerateDecelerateInterpolator()
      countAnimation.addUpdateListener(DispatchingAnimatorUpdateListener(this, 7))
      countAnimation.start()
      runningAnimation = countAnimation
    } else {
      text = newNumber.toString()
    }
    // Updated while the animation is still running, so the next call starts from the target rather
    // than from the value on screen.
    number = newNumber
  }

  fun setNumber(value: Float) {
    // toInt truncates toward zero, so 2.9f becomes 2.
    this.number = value.toInt()
  }
}
