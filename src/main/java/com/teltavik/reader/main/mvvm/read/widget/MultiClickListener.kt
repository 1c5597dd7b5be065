/*
 * Routes a click on a list item or tab to one of eight behaviours chosen by a fixed case index. It
 * uses the position captured when the listener was created, not anything read from the clicked
 * view. Most cases store a selected position on an adapter or screen and then redraw, reload or
 * search from it.
 */
package com.teltavik.reader.main.mvvm.read.widget

import android.view.View

import com.google.android.gms.internal.ads.ew
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity
import com.teltavik.reader.main.mvvm.setting.activity.BlBookshelfBackupActivity

import app.ui.listener.PaymentMethodAdapter
import app.vip.adapter.BenefitAdapter
import app.category.adapter.CategoryGroupAdapter
import app.popup2.ChannelTabAdapter

class MultiClickListener(
    val position: Int,
    val caseIndex: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            1 -> {
                val adapter = target as PaymentMethodAdapter
                // Both the old and the new rows are redrawn so the previous highlight clears;
                // moving from 2 to 5, for example, calls notifyItemChanged(2) and then
                // notifyItemChanged(5).
                val previousPosition = adapter.selectedPosition
                adapter.selectedPosition = position
                val selected = position
                adapter.notifyItemChanged(previousPosition)
                adapter.notifyItemChanged(adapter.selectedPosition)
                val listener = adapter.listener as ew?
                if (listener != null) {
                    // When a listener is attached, the same position is copied into the backup
                    // activity's adapter with the same two-row redraw. The activity then reacts to
                    // the new selection, and its adapter is fully refreshed.
                    val activity = listener.b as BlBookshelfBackupActivity
                    val backupAdapter = activity.backupAdapter
                    if (backupAdapter != null) {
                        val previousBackup = backupAdapter.selectedPosition
                        backupAdapter.selectedPosition = selected
                        backupAdapter.notifyItemChanged(previousBackup)
                        backupAdapter.notifyItemChanged(backupAdapter.selectedPosition)
                    }
                    activity.onBackupSelectionChanged()
                    activity.backupAdapter?.notifyDataSetChanged()
                }
            }
            3 -> {
                val adapter = target as CategoryGroupAdapter
                // The item listener must be set; if it is null, the !! throws
                // NullPointerException.
                adapter.itemClickListener!!.onItemClick(
                    adapter.items[position],
                    position
                )
            }
            4 -> {
                // The navigator is the tab owner's callback (BookRankViewHolder's tab click): it
                // stores the index, refreshes the tags and loads that tab's books.
                (target as ChannelTabAdapter).navigator(position)
            }
            5 -> {
                ((target as BenefitAdapter).onItemClick as (Any) -> Unit).invoke(position)
            }
            6 -> {
                val activity = target as BlNewSearchBookActivity
                // The indicator move is skipped when navigatorHelper is null, but the tab position
                // still becomes the order before the search runs.
                activity.navigatorHelper?.handlePageSelected(position, true)
                activity.order = position
                BlNewSearchBookActivity.doSearch(
                    activity,
                    3
                )
            }
            else -> {
                // Mirrors case 6 for BlSearchBookActivity: it moves the indicator if a helper
                // exists, stores the position as order and searches.
                val activity = target as BlSearchBookActivity
                activity.indicatorHelper?.handlePageSelected(position, true)
                activity.order = position
                with(BlSearchBookActivity) {
                    activity.performSearch(
                    3
                ) }
            }
        }
    }
}
