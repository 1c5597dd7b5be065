/*
 * Work posted to a view. Kind 4: a list whose first item changed is brought back to its top, so the
 * new first item shows.
 */
package views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewRunnable(private val view: View, private val kind: Int) : Runnable {

    override fun run() {
        if (kind == 4 && view is RecyclerView) {
            view.scrollToPosition(0)
        }
    }
}
