/*
 * Holds a search-rank page view whose width is fixed at 200 dp.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import com.teltavik.reader.databinding.BlItemSearchRankPageBinding

class SearchRankPageViewHolder(
    val binding: BlItemSearchRankPageBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    val context = binding.rootView.context
    val items = ArrayList<Any>()

    init {
        // Set in init, so the width replaces the inflated layout's width before the first layout
        // pass.
        binding.rootView.layoutParams.width = DimenUtils.dpToPx(200)
    }
}
