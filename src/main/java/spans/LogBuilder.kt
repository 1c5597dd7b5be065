/*
 * Puts a status and a reading position side by side on a text view.
 */
package spans

import android.widget.TextView

object LogBuilder {

    @JvmStatic
    fun bindStatusText(status: String?, readingStatus: String?, view: TextView?) {
        view?.text = (status ?: "") + (readingStatus ?: "")
    }
}
