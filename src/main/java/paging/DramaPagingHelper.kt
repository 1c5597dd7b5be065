/*
 * Reports the drama page that sits in the list without any scroll: when a page is attached while the
 * list is idle (first layout, or a rebind after the items changed), onPageSettled runs on the next
 * frame, so the snapped page is reported and played even though no scroll ended.
 */
package paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel

class DramaPagingHelper(
    recyclerView: RecyclerView,
    viewModel: BlDramaViewModel,
    onPageSettled: () -> Unit
) {
    init {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.post { onPageSettled() }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
            }
        })
    }
}
