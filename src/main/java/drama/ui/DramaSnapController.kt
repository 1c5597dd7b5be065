/*
 * Tracks which item of the drama list is snapped into place and reports it to BlDramaViewModel as
 * a DramaPageSelectedEvent. DramaScrollListener calls onSnapChanged(false) when scrolling stops.
 * The paging helper's callback calls onSnapChanged(true), so the page is reported again even when
 * its position is unchanged. currentPosition is the state these calls share.
 */
package drama.ui

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t0
import com.teltavik.reader.main.mvvm.drama.viewmodel.BlDramaViewModel
import event.DramaPageSelectedEvent
import app.drama.viewholder.DramaItemViewHolder
import logging.LogSwitch
import paging.DramaPagingHelper
import drama.preload.DramaPlayer as DramaPlayerAccessor
import app.dispatch2.SwitchLambda
import app.drama.DramaAdapter
import units.DisplayUnits

class DramaSnapController(
    context: Context,
    val recyclerView: RecyclerView,
    @JvmField val viewModel: BlDramaViewModel,
    @JvmField val playerAccessor: DramaPlayerAccessor
) {
    @JvmField var lastSnapTime = 0L
    @JvmField var lastScrollTime = 0L
    @JvmField var scrollStartY = 0f
    @JvmField var scrollStartX = 0f
    @JvmField var autoPlayEnabled = false
    @JvmField var snapEnabled = false
    @JvmField var dispatchPaused = false
    var currentPosition = -1
    private var pendingPosition = -1
    @JvmField val minFlingDistance: Float = DisplayUnits.dp(72).toFloat()
    @JvmField val maxFlingDistance: Float = DisplayUnits.dp(96).toFloat()
    val layoutManager = LinearLayoutManager(context, 1, false)
    val snapHelper = t0(0)
    val adapter = DramaAdapter(recyclerView, viewModel, SwitchLambda(this, 13))
    private val pagingHelper = DramaPagingHelper(recyclerView, viewModel) { onSnapChanged(true) }

    // Dispatches a page event when the snapped item changed, or always when forced
    fun onSnapChanged(force: Boolean) {
        // Returns quietly when nothing is snapped. A holder of another type leaves currentPosition
        // unchanged, so a later call can still report that page.
        val view = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(view)
        val holder = recyclerView.getChildViewHolder(view) as? DramaItemViewHolder
        // For example, with currentPosition 3, an idle stop on 3 does nothing while a forced call
        // sends the event again; the initial -1 lets the first snap at 0 through.
        if (holder != null && (force || position != currentPosition)) {
            if (LogSwitch.enabled) {
                Log.d("DramaTag", "snap changed: $position")
            }
            currentPosition = position
            viewModel.dispatchDramaEvent(DramaPageSelectedEvent(position, holder, false))
        }
    }
}
