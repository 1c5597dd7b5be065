/*
 * Holds a search-rank page view whose width is fixed at 200 dp.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.util.DimenUtils
import com.teltavik.reader.databinding.BlItemSearchRankPageBinding

class SearchRankPageViewHolder(
    val binding: BlItemSearchRankPageBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {

    val context = binding.rootLayout.context
    val items = ArrayList<Any>()

    init {
        // Set in init, so the width replaces the inflated layout's width before the first layout
        // pass.
        binding.rootLayout.layoutParams.width = DimenUtils.dpToPx(200)
    }
}
