/*
 * List row holder for BookRankAdapter. It keeps the adapter and row Context for its listener and
 * routes taps on the cover, the row and the add-to-shelf view to BookCoverListClickListener as
 * types 0, 1 and 2.
 */
package reader.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BookRankAdapter
import com.teltavik.reader.databinding.BlBookCoverReadingListItemBinding

class BookCoverListHolder(
    adapter: BookRankAdapter,
    @JvmField val binding: BlBookCoverReadingListItemBinding
) : RecyclerView.ViewHolder(
    binding.root
) {
    @JvmField
    val adapter: BookRankAdapter

    @JvmField
    val context: Context

    init {
        this.adapter = adapter
        context = binding.root.context
        binding.cover.setOnClickListener(BookCoverListClickListener(this, adapter, 0))
        binding.getRoot().setOnClickListener(BookCoverListClickListener(this, adapter, 1))
        binding.llAddBookshelf.setOnClickListener(BookCoverListClickListener(this, adapter, 2))
    }
}
