/*
 * Watches a RecyclerView and tells its host adapter which item positions are on screen: after
 * attach, whenever scrolling comes to rest, and when a caller asks after changing the data.
 */
package exposure

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

class ExposureTracker {

    private var recyclerView: RecyclerView? = null
    private var host: BookShelfAdapterHost? = null
    private var active = true

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) check()
        }
    }

    fun attach(recyclerView: RecyclerView, host: BookShelfAdapterHost) {
        this.recyclerView = recyclerView
        this.host = host
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.post { check() }
    }

    fun detach() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
        host = null
    }

    fun release() = detach()

    fun setActive(active: Boolean) {
        this.active = active
        if (active) bind(0)
    }

    /** Checks again once the list has laid out its new data. */
    fun bind(mode: Int) {
        recyclerView?.post { check() }
    }

    private fun check() {
        val list = recyclerView ?: return
        val target = host ?: return
        if (!active) return
        val rect = Rect()
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            val position = list.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && child.getLocalVisibleRect(rect)) {
                target.onItemViewVisible(position, list)
            }
        }
    }

    companion object {
        @JvmStatic
        fun refresh(tracker: ExposureTracker, mode: Int) = tracker.bind(mode)

        @JvmStatic
        fun track(tracker: ExposureTracker, mode: Int) = tracker.bind(mode)

        @JvmStatic
        fun update(tracker: ExposureTracker, mode: Int) = tracker.bind(mode)
    }
}
