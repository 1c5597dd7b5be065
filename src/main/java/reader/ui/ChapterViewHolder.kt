/*
 * Base of ChapterListAdapter's rows: chapter rows (ChapterItemViewHolder) and the header and footer
 * rows. bindSelection shows the position icon only on the row at the adapter's selectedPosition;
 * bindView is where header and footer rows bind themselves.
 */
package reader.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.databinding.BlItemReadingBookChapterBinding

open class ChapterViewHolder(
    private val chapterAdapter: ChapterListAdapter,
    val binding: BlItemReadingBookChapterBinding
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context

    fun bindSelection() {
        binding.chapterPositionIcon.visibility =
            if (bindingAdapterPosition == chapterAdapter.selectedPosition) View.VISIBLE else View.GONE
    }

    open fun bindView() {}
}
