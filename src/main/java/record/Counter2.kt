package record

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BookRankAdapter
import app.ralbera.recharge.ClickHandler
import app.reader.adapter.ItemLongClickListener
import app.reader.adapter.ReadingRecordState
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemReadingRecordBinding

/**
 * A row of the reading-record list (BookRankAdapter view type 1): the row's views, the adapter it
 * belongs to, and its check mark.
 */
class Counter2(val adapter: BookRankAdapter, val binding: BlItemReadingRecordBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val context: Context get() = itemView.context

    init {
        // In batch mode a tap selects the row, otherwise it resumes reading where the record stopped.
        itemView.setOnClickListener(ClickHandler(28, this, adapter))
        itemView.setOnLongClickListener(ItemLongClickListener(1, this, adapter))
    }

    /** Shows on the check mark whether the row's record is selected, and greys the add button out once its book is on the shelf. */
    fun updateSelection(data: ReadingRecordState?) {
        binding.bpItemSelect.isSelected = data?.selected == true
        // On the shelf when the list was loaded (ReadingRecordTask) or put there from the row since (BookRankAdapter.openBook).
        val inShelf = data?.inShelf == true || data?.opened == true
        binding.recordAddBookshelf.alpha = if (inShelf) 0.5f else 1.0f
        binding.recordAddBookshelf.isEnabled = !inShelf
        binding.recordAddBookshelf.setText(if (inShelf) R.string.already_in_bookrack else R.string.add_to_book_store)
    }
}
