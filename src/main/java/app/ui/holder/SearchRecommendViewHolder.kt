/*
 * Holds a search recommendation row and sends taps on the row to a MultiActionClickListener built
 * with action code 18, the adapter and this holder.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.search2.MultiActionClickListener
import com.teltavik.reader.databinding.BlSearchRecommendItemBinding
import reader.ui.SearchRankAdapter

class SearchRecommendViewHolder(
    adapter: SearchRankAdapter, itemBinding: BlSearchRecommendItemBinding
) : RecyclerView.ViewHolder(itemBinding.rootView) {
    val binding = itemBinding

    init {
        itemBinding.rootView.setOnClickListener(
            MultiActionClickListener(
                18,
                adapter,
                this
            )
        )
    }

}
