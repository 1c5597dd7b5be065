/*
 * Scroll handling of the reading screen's chapter list: the jump button fades while the list
 * moves, and once it rests the visible chapters are checked for their cached and locked state.
 */
package com.teltavik.reader.main.mvvm.read.fragment

import androidx.recyclerview.widget.RecyclerView

class ChapterListScrollListener(private val fragment: BlReadingChapterListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                fragment.binding.floatingAction.alpha = 1.0f
                fragment.chapterListHelper?.launchChapterCheck(fragment.viewLifecycleOwner, recyclerView, 0L)
            }
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING ->
                fragment.binding.floatingAction.alpha = 0.4f
        }
    }
}
