/*
 * Text view helpers for list rows: the score (as p8.TextViewUtils shows it), and text that hides its
 * view when there is none.
 */
package views

import android.view.View
import android.widget.TextView

object TextViewUtils {

    fun setScore(view: TextView?, score: Number?) = p8.TextViewUtils.bindScore(view, score)

    fun setTextOrHide(view: TextView?, text: CharSequence?) {
        view ?: return
        view.text = text ?: ""
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setOptionalText(view: TextView?, text: CharSequence?) = setTextOrHide(view, text)
}
