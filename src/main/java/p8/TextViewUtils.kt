/*
 * Fills the text views of the book channel holders: plain text, and the book score, which is shown
 * with one decimal and hidden when the book has none.
 */
package p8

import android.view.View
import android.widget.TextView
import java.util.Locale

object TextViewUtils {

    fun setText(view: TextView?, text: CharSequence?) {
        view?.text = text ?: ""
    }

    fun bindText(view: TextView?, text: CharSequence?) = setText(view, text)

    fun bindScore(view: TextView?, score: Number?) {
        view ?: return
        if (score == null || score.toDouble() <= 0.0) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.text = String.format(Locale.US, "%.1f", score.toDouble())
        }
    }

    fun setScoreText(view: TextView?, score: Number?) = bindScore(view, score)
}
