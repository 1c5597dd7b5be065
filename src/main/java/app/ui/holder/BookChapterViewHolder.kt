/*
 * One row of a book's chapter list. A tap passes this holder to the adapter's onItemClicked.
 * updateStyle marks the row of the chapter being read (the adapter's selectedCount) with the
 * position icon and the accent colour; updateState shows "cached" for a downloaded chapter and
 * "locked" for one not unlocked, read from the adapter's chapter maps by this row's position.
 */
package app.ui.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.audiobook.ui.BookShelfAdapter
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemBookChapterBinding

class BookChapterViewHolder(
    val adapter: BookShelfAdapter,
    val binding: BlItemBookChapterBinding,
) : RecyclerView.ViewHolder(binding.rootView) {

    init {
        binding.rootView.setOnClickListener { adapter.onItemClicked(this) }
    }

    fun updateStyle() {
        val isCurrentChapter = adapter.selectedCount == bindingAdapterPosition
        binding.chapterTitle.setTextColorById(
            if (isCurrentChapter) R.color.theme_color_accent else R.color.theme_color_text_primary
        )
        binding.chapterPositionImage.visibility = if (isCurrentChapter) View.VISIBLE else View.GONE
    }

    fun updateState() {
        val index = bindingAdapterPosition
        val context = binding.root.context
        when {
            (adapter.attachedHelper as Map<*, *>)[index] == true -> {
                binding.chapterStatus.visibility = View.VISIBLE
                binding.chapterStatus.text = context.getString(R.string.cached)
            }
            (adapter.placeholder as Map<*, *>)[index] == false -> {
                binding.chapterStatus.visibility = View.VISIBLE
                binding.chapterStatus.text = context.getString(R.string.locked)
            }
            else -> binding.chapterStatus.visibility = View.INVISIBLE
        }
    }
}
