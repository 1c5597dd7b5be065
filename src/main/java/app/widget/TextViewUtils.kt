/*
 * Text of titles in lists and dialogs; the same as p8.TextViewUtils.
 */
package app.widget

import android.widget.TextView

object TextViewUtils {
    @JvmStatic
    fun bindText(view: TextView?, text: CharSequence?) = p8.TextViewUtils.setText(view, text)

    @JvmStatic
    fun setStyledText(view: TextView?, text: CharSequence?) = bindText(view, text)
}
