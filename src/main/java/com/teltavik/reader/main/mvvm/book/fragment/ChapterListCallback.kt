/*
 * Handles the live data updates for the chapter list sheet, choosing its work by type. Type 0
 * turns a ChapterList into a plain item list and puts the count in the title. It then shows either
 * the Empty tip or the filled list: it refreshes the adapter with the current chapter and book,
 * resets the order controls, and launches a delayed coroutine on the recycler. Any other type
 * reapplies the button colors and the system bar settings after a night-mode change.
 */
package com.teltavik.reader.main.mvvm.book.fragment

import android.view.View
import androidx.compose.foundation.text.e1_2
import androidx.lifecycle.lifecycleScope
import com.applovin.impl.aa_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import launcher.CoroutineLauncher
import loading.LoadingTipState
import text.LogBuilder
import app.core.ThemeManager

/**
 * block supplies the binding, adapter and view model; type is 0 for the chapter list, and anything
 * else, such as the fragment's 1, takes the theme branch.
 */
class ChapterListCallback(val block: BlBookChapterListFragment, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                // A null list is treated as empty, so it ends in the Empty tip.
                val list = data as ChapterList?
                val results = ArrayList<Any?>()
                if (list != null) {
                    // Copies items 0 to count-1 through getItem; a count of 0 leaves results
                    // empty.
                    val count = list.count
                    for (i in 0 until count) {
                        results.add(list.getItem(i))
                    }
                }
                block.binding?.apply {
                    // The title is the open_dir string plus text built from results.size, such as
                    // 120 for 120 chapters; an empty list gets an empty suffix.
                    LogBuilder.applyTitle(
                        block.getString(R.string.open_dir),
                        if (results.isNotEmpty()) androidx.compose.foundation.lazy.staggeredgrid.h_2.h(results.size, "·", "章") else "",
                        this.tvTitle
                    )
                }
                if (results.isEmpty()) {
                    // chapterListLayout stays GONE, as onCreateView left it.
                    block.binding?.loadedTip?.setLoadingTip(LoadingTipState.Empty)

                } else {
                    block.binding?.loadedTip?.setLoadingTip(LoadingTipState.Finish)
                    block.binding?.clChapterList?.setVisibility(View.VISIBLE)
                    // index and bookName come from the view model and are set before the new items
                    // are passed to differ.
                    block.chapterAdapter?.apply {
                        val chapterIndex = block.viewModel.chapterIndex
                        val book = block.viewModel.book
                        selectedCount = chapterIndex
                        categoryName = book
                        (attachedHelper as androidx.collection.f_2<*, *>).clear()
                        (placeholder as androidx.collection.f_2<*, *>).clear()
                        (items as androidx.recyclerview.widget.AsyncListDiffer<Any?>).submitList(results, null)
                    }
                    if (block.chapterAdapter != null) {
                        block.binding?.rvChapterList?.post(aa_2(block, false, 3))
                    }
                    // Every new list resets the order label and icon to sequence_negative and the
                    // order-down drawable, whatever was shown before.
                    block.binding?.tvOrder?.setText(block.getString(R.string.sequence_negative))
                    block.binding?.ivOrderIcon?.setImageResource(R.drawable.bl_reader_icon_order_down)
                    val adapter = block.chapterAdapter
                    if (adapter != null) {
                        val viewLifecycleOwner = block.viewLifecycleOwner
                        val recyclerView = block.binding?.rvChapterList
                        if (recyclerView != null) {
                            // Runs in the view lifecycle scope, so it is cancelled with the view;
                            // it passes 500L where the scroll listener passes 0L.
                            CoroutineLauncher.launch(
                                viewLifecycleOwner.lifecycleScope,
                                block = e1_2(500L, recyclerView, adapter, null, 4)
                            )
                        }
                    }

                }
            }

            else -> {
                block.applyThemeColors()
                // Read fresh on each call; its inverse feeds both p and i, and getBarColor(false)
                // is passed to h before f is called.
                val isDark = (CommonProvider.getThemeManager() as ThemeManager).isDayNightMode()
                val bar = com.gyf.immersionbar.f_2.t(block)
                bar.p(!isDark)
                bar.i(!isDark)
                bar.h((CommonProvider.getThemeManager() as ThemeManager).getBarColor(false))
                bar.f()
            }
        }
    }
}
