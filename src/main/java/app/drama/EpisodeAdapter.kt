/*
 * Shows a grid of episode numbers and marks the one equal to selectedEpisode as selected, with a
 * running playing animation. Selection is tracked by episode value rather than position, so
 * setSelectedEpisode finds the old and new cells by looking them up in episodes and refreshes only
 * those. The layout depends on the landscape and dark flags, with landscape taking precedence.
 * Each cell's click listener receives the adapter, the episode and the position.
 */
package app.drama

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.bl.R

class EpisodeAdapter(
    private val landscape: Boolean = false,
    private val dark: Boolean = false,
    val onClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds an episode number, not an index; if that number is absent from episodes, no cell shows
     * as selected.
     */
    @JvmField var selectedEpisode = 0
    /**
     * Assigning a new list does not notify anything, so the caller must notify, as
     * EpisodeListAdapter does.
     */
    @JvmField var episodes: List<Int> = emptyList()
    @JvmField var enabled: Boolean = true

    fun setSelectedEpisode(episode: Int) {
        // The old position is looked up before reassigning so its cell can be cleared; -1 means
        // the episode is not on this page and is skipped. For example, with episodes [7, 8, 9],
        // going from 8 to 12 refreshes only position 1.
        val lastPosition = episodes.indexOf(selectedEpisode)
        selectedEpisode = episode
        val currentPosition = episodes.indexOf(selectedEpisode)
        if (lastPosition != -1) {
            notifyItemChanged(lastPosition)
        }
        if (currentPosition != -1) {
            notifyItemChanged(currentPosition)
        }
    }

    override fun getItemCount(): Int {
        return episodes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PlayingViewHolder
        val episode = episodes[position]
        holder.episodeNumber.text = episode.toString()
        when {
            episode == selectedEpisode -> {
                // Views are reused, so both branches set selection, animation and visibility;
                // otherwise a reused cell would keep a stale icon.
                holder.itemView.isSelected = true
                (holder.playingIcon.drawable as? AnimationDrawable)?.let { drawable ->
                    if (!drawable.isRunning) {
                        drawable.start()
                    }
                }
                holder.playingIcon.visibility = View.VISIBLE
            }

            else -> {
                holder.itemView.isSelected = false
                (holder.playingIcon.drawable as? AnimationDrawable)?.let { drawable ->
                    if (drawable.isRunning) {
                        drawable.stop()
                    }
                }
                holder.playingIcon.visibility = View.GONE
            }
        }
        holder.itemView.setOnClickListener(TabClickListener(this, episode, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 使用不同的布局文件，横屏模式使用新的布局
        val layoutResId = if (landscape) {
            R.layout.bl_item_episode_landscape
        } else {
            if (dark) R.layout.item_episode_dark else R.layout.bl_item_episode
        }
        val view = LayoutInflater
            .from(parent.context)
            .inflate(layoutResId, parent, false)
        return PlayingViewHolder(view)
    }
}
