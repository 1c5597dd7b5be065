/*
 * Holds a search-rank book row and sends taps on the whole row to a MultiActionClickListener built
 * with action code 15, this holder and the adapter.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.search2.MultiActionClickListener
import com.teltavik.reader.databinding.BlItemSearchRankBookBinding
import reader.ui.SearchRankAdapter

class SearchRankBookViewHolder(
    adapter: SearchRankAdapter, val binding: BlItemSearchRankBookBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    val context = binding.rootView.context

    init {
        binding.rootView.setOnClickListener(
            MultiActionClickListener(
                15,
                this,
                adapter,
            )
        )
    }

}
