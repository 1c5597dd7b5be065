/*
 * Holds a search-rank page view like SearchRankPageViewHolder, but 47 dp wider at 247 dp, and
 * keeps a reference to the adapter.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import com.teltavik.reader.databinding.BlItemSearchRankPageBinding
import reader.ui.SearchRankAdapter

class SearchRankPageTabViewHolder(
    val adapter: SearchRankAdapter, val binding: BlItemSearchRankPageBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    val context = binding.rootView.context
    val items = ArrayList<Any>()

    init {
        // Written at construction, so the view is measured with this width from the start.
        binding.rootView.layoutParams.width = DimenUtils.dpToPx(200 + 47)
    }
}
