/*
 * Text of list rows; the same as p8.TextViewUtils.
 */
package app.views

import android.widget.TextView

object TextViewUtils {
    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) = p8.TextViewUtils.setText(view, text)
}
