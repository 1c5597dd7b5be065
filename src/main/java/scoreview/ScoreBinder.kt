/*
 * Shows a book's score; hands on to p8.TextViewUtils.
 */
package scoreview

import android.widget.TextView

object ScoreBinder {

    @JvmStatic
    fun bindScore(view: TextView?, score: Number?) = p8.TextViewUtils.bindScore(view, score)
}
