/*
 * Theme helpers used by the themed widgets; they hand on to app.drawable.TintManager.
 */
package theming

import android.content.Context
import android.graphics.Typeface
import app.drawable.TintManager

fun getColor2(colorRes: Int, context: Context): Int = TintManager.getColor2(colorRes, context)

fun isTintEnabled(): Boolean = TintManager.isTintEnabled()

/** The typeface the reader has chosen, or null for the default. */
fun getReaderTypeface(): Typeface? = TintManager.getReaderTypeface()
