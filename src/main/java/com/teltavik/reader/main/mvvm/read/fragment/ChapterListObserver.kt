/*
 * Puts the reading screen's data on its chapter list: kind 0 gets the book's reading info and
 * shows the chapter count, kind 1 gets the chapter being read and marks and reveals its row, and
 * kind 2 (a theme change) recolours the list.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import com.teltavik.reader.main.data.book.BlReadingInfo

class ChapterListObserver(
    private val fragment: BlReadingChapterListFragment,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val info = value as BlReadingInfo? ?: return
                info.chapterSize?.let { fragment.binding.dirNumbers.text = "共${it}章" }
            }
            1 -> {
                val adapter = fragment.chapterListHelper ?: return
                adapter.updateSelectedPosition(value as Int)
                fragment.binding.rvChapterList.scrollToPosition(adapter.selectedPosition)
            }
            else -> {
                fragment.applyThemeColors()
                fragment.chapterListHelper?.notifyDataSetChanged()
            }
        }
    }
}
