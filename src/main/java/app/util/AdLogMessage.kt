/*
 * Style and text helpers: a colour state list read from a styled attribute, and a time as text.
 */
package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import androidx.appcompat.content.res.AppCompatResources

object AdLogMessage {
    /** The colour list at index: from its resource when it names one, else the inline value. */
    @JvmStatic
    fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
        if (array.hasValue(index)) {
            val resId = array.getResourceId(index, 0)
            if (resId != 0) {
                AppCompatResources.getColorStateList(context, resId)?.let { return it }
            }
        }
        return array.getColorStateList(index)
    }

    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = DateUtils.longToString(time, pattern)
}
