/*
 * Pages episode groups, showing each group in its own six-column grid RecyclerView built in code
 * with an EpisodeAdapter. The selected episode is kept here and pushed to a page each time it is
 * bound. setSelectedIndex pushes changes only to pages attached to the window, and detached pages
 * catch up when they are reattached or rebound. Clicks inside the grids go to a SwitchLambda built with this
 * adapter.
 */
package app.drama

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.SwitchLambda
import d.DimenUtils
import drama.ui.DramaTalveTixCallback

class EpisodeListAdapter(
    val onEpisodeClick: DramaTalveTixCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 自己记录当前的选中位置
    private var selectedIndex: Int = 0
    private val spanCount = 6
    var episodeGroups: MutableList<List<Int>> = mutableListOf()
    /**
     * Holds only attached pages, so selection updates skip off-screen ones; a holder is added on
     * attach and removed on detach or recycle.
     */
    private var attachedViewHolders: MutableSet<EpisodeListHolder> = mutableSetOf()

    fun setSelectedIndex(selectedEpisode: Int) {
        // An equal value returns early, so selecting the current episode again does no work.
        if (selectedIndex != selectedEpisode) {
            selectedIndex = selectedEpisode
            attachedViewHolders.forEach { holder ->
                holder.episodeAdapter.setSelectedEpisode(selectedEpisode)
            }
        }
    }

    override fun getItemCount(): Int {
        return episodeGroups.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EpisodeListHolder
        // A missing group gives an empty page instead of an exception; the full refresh is needed
        // because the whole list was swapped, and setSelectedEpisode then marks the selection.
        holder.episodeAdapter.episodes = episodeGroups.getOrElse(position) { emptyList() }
        holder.episodeAdapter.notifyDataSetChanged()
        holder.episodeAdapter.setSelectedEpisode(selectedIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val recyclerView = RecyclerView(parent.context).apply {
            // -1 is MATCH_PARENT for both width and height, so each page fills the outer list.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            layoutManager = GridLayoutManager(context, spanCount)
            overScrollMode = View.OVER_SCROLL_NEVER
            setPadding(DimenUtils.dp(4), 0, DimenUtils.dp(4), 0)
            clipToPadding = false
            // With no item animator, selection changes redraw without a change animation.
            itemAnimator = null
            adapter = EpisodeAdapter(onClick = SwitchLambda(this@EpisodeListAdapter, 10) as (Int) -> Unit)
        }
        return EpisodeListHolder(
            recyclerView,
            recyclerView.adapter as EpisodeAdapter
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        attachedViewHolders.add(holder as EpisodeListHolder)
        holder.episodeAdapter.setSelectedEpisode(selectedIndex)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        attachedViewHolders.remove(holder as EpisodeListHolder)
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        attachedViewHolders.remove(holder as EpisodeListHolder)
        super.onViewRecycled(holder)
    }
}
