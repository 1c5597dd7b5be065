/*
 * Grid cell holder for BookRankAdapter: it caches the cell's Context and routes taps on the cover
 * (type 0) and on binding.itemView (type 1) to BookItemClickListener, with this holder and the
 * adapter.
 */
package reader.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BookRankAdapter
import com.teltavik.reader.databinding.BlBookCoverReadingGridItemBinding

class BookCoverGridHolder(
    adapter: BookRankAdapter,
    @JvmField val binding: BlBookCoverReadingGridItemBinding
) : RecyclerView.ViewHolder(
    binding.root
) {
    @JvmField
    val context: Context

    init {
        context = binding.root.context
        binding.cover.setOnClickListener(BookItemClickListener(this, adapter, 0))
        binding.gridItemView.setOnClickListener(BookItemClickListener(this, adapter, 1))
    }
}
