/*
 * Dims the floating action button while the chapter list moves and restores it once scrolling
 * stops. When the list comes to rest it also launches the same coroutine that ChapterListCallback
 * starts, using the fragment's adapter and view lifecycle scope.
 */
package com.teltavik.reader.main.mvvm.book.fragment

import androidx.compose.foundation.text.e1_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import launcher.CoroutineLauncher
import com.teltavik.reader.databinding.BlDialogBookChapterListBinding

class ChapterListScrollListener(
    val block: BlDialogBookChapterListBinding,
    val fragment: BlBookChapterListFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // IDLE gives full opacity plus the launch; DRAGGING and SETTLING give 0.4; any other state
        // changes nothing.
        when(newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                block.floatingAction.setAlpha(1.0F)
                val adapter = fragment.chapterAdapter
                if (adapter != null) {
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // Passes 0L instead of the 500L used after a list load; nothing is launched
                    // while the adapter is null.
                    CoroutineLauncher.launch(
                        viewLifecycleOwner.lifecycleScope,
                        block = e1_2(0L, recyclerView, adapter, null, 4)
                    )
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {

                block.floatingAction.setAlpha(0.4F)
            }
            else -> Unit
        }
    }
}
