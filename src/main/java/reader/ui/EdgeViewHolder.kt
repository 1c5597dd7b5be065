/*
 * The header (kind 1) or footer (kind 0) row of the chapter list: it stands before the first or
 * after the last chapter and shows no chapter of its own.
 */
package reader.ui

import android.view.View
import com.teltavik.reader.databinding.BlItemReadingBookChapterBinding

class EdgeViewHolder(
    adapter: ChapterListAdapter,
    binding: BlItemReadingBookChapterBinding,
    @JvmField val kind: Int
) : ChapterViewHolder(adapter, binding) {

    override fun bindView() {
        binding.chapterTitle.text = ""
        binding.chapterStatus.visibility = View.INVISIBLE
        binding.chapterPositionIcon.visibility = View.GONE
    }
}
