/*
 * Shows a chapter row's status label as cached, locked or hidden, reading per-chapter flags held
 * by ChapterListAdapter. Clicks on the row go to a listener built from the adapter and this
 * holder.
 */
package reader.ui

import android.view.View
import app.search2.MultiActionClickListener
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemReadingBookChapterBinding
import com.teltavik.reader.libraries.local.txt.data.TXTChapter

class ChapterItemViewHolder(
    val adapter: ChapterListAdapter,
    binding: BlItemReadingBookChapterBinding
) : ChapterViewHolder(adapter, binding) {

    init {
        binding.root.run {
            setOnClickListener(MultiActionClickListener(8, adapter, this@ChapterItemViewHolder))
        }
    }

    /**
     * Runs on a full bind and on payload 1. A bindingAdapterPosition of -1 maps to chapter 0
     * through toChapterIndex.
     */
    fun bindLockState() {
        val chapters = adapter.chapters
        val position = bindingAdapterPosition
        val context = this.context
        val binding = this.binding
        // Shows "cached" when there is no header, when the chapter is a TXTChapter, or when its
        // cached flag is true.
        if (!adapter.hasHeader || chapters[adapter.toChapterIndex(position)] is TXTChapter || adapter.cachedFlags[adapter.toChapterIndex(position)] == true) {
            binding.chapterStatus.visibility = View.VISIBLE
            binding.chapterStatus.text = context.getString(R.string.cached)
        } else {
            val position1 = bindingAdapterPosition
            // Reached only when there is a header and the chapter is not a TXTChapter. Only a
            // stored false shows "locked". A true or absent flag hides the label, and INVISIBLE
            // keeps its space.
            if (adapter.hasHeader && !(chapters[adapter.toChapterIndex(position1)] is TXTChapter) && adapter.lockedFlags[adapter.toChapterIndex(
                    position1
                )] == false)
            {
                binding.chapterStatus.visibility = View.VISIBLE
                binding.chapterStatus.text = context.getString(R.string.locked)
            } else {
                binding.chapterStatus.visibility = View.INVISIBLE
            }
        }
    }
}
