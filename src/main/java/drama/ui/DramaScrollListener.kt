/*
 * Once scrolling comes to rest, asks the snap controller to report the snapped page only if it
 * changed.
 */
package drama.ui

import androidx.recyclerview.widget.RecyclerView

class DramaScrollListener(
    private val controller: DramaSnapController
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            controller.onSnapChanged(false)
        }
    }
}
