/*
 * Text and score of list rows; the same as p8.TextViewUtils.
 */
package app.util

import android.widget.TextView

object TextViewUtils {
    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) = p8.TextViewUtils.setText(view, text)

    @JvmStatic
    fun bindText(view: TextView?, text: CharSequence?) = setText(view, text)

    @JvmStatic
    fun setScore(view: TextView?, score: Number?) = p8.TextViewUtils.bindScore(view, score)

    @JvmStatic
    fun bindScore(view: TextView?, score: Number?) = setScore(view, score)
}
