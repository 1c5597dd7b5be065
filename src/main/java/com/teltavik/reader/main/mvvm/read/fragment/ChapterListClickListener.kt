/*
 * Clicks on the reading screen's chapter list: kind 0 (the jump button) scrolls to the chapter
 * being read, kind 1 (the order row) turns the list between first-to-last and last-to-first.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltavik.reader.bl.R

class ChapterListClickListener(
    private val fragment: BlReadingChapterListFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = fragment.binding
        when (kind) {
            0 -> fragment.chapterListHelper?.let { binding.rvChapterList.scrollToPosition(it.selectedPosition) }
            else -> {
                val layoutManager = binding.rvChapterList.layoutManager as? LinearLayoutManager ?: return
                val reversed = !layoutManager.reverseLayout
                layoutManager.reverseLayout = reversed
                layoutManager.stackFromEnd = reversed
                binding.dirCategory.text =
                    fragment.getString(if (reversed) R.string.sequence_positive else R.string.sequence_negative)
                binding.dirCategoryIconLeft.setImageResource(
                    if (reversed) R.drawable.bl_reader_icon_order_up else R.drawable.bl_reader_icon_order_down
                )
            }
        }
    }
}
