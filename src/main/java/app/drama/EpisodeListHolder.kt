/*
 * Pairs a page's inner RecyclerView with its EpisodeAdapter, so the outer adapter reaches it
 * without casting.
 */
package app.drama

import androidx.recyclerview.widget.RecyclerView

class EpisodeListHolder(itemView: RecyclerView, val episodeAdapter: EpisodeAdapter) :
    RecyclerView.ViewHolder(itemView)
