/*
 * Handles clicks for the reading-record screen, with the integer action picking the behaviour:
 * leave batch mode, go to the book mall, toggle selecting every record, ask to delete the
 * selection, add selected records to the shelf, or start a login. Every branch reads and changes
 * state owned by the fragment and its adapter, so the fragment must keep its adapter and activity
 * current for these clicks to work. Action 5 is what the sync prompt's text uses, and it reaches
 * the login call through the fallback branch.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import app.popup2.BookRankAdapter
import android.content.Intent
import android.support.v4.media.session.b_2
import android.view.View
import com.teltavik.reader.bl.R
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.homepage.activity.BlHomepageActivity
import app.ui.common.TipDialog
import app.zenvitra.NavHelper
import app.popup.PopupActionTask
import app.reader.adapter.ReadingRecordState
import app.reader.adapter.ShelfAction
import util.StringUtils

class ReadingRecordClickListener2(
    private val fragment: BlReadingRecordFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.setBatchMode(false)
            1 -> {
                // Inside the homepage activity, the book mall is shown by switching tabs; anywhere
                // else, the home activity is reopened with any activities above it cleared.
                if (fragment.activity is BlHomepageActivity) {
                    fragment.homepageViewModel?.switchFragment(R.id.nav_talvetix)
                } else {
                    NavHelper.openHomeActivity(
                        1,
                        0,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
            }
            2 -> {
                // This check passes showMessage as false, so a blocked select-all stays silent;
                // the add-to-shelf action passes true instead.
                if (!fragment.canBatchAction(false)) return
                // Toggle between selecting all records and none
                val adapter = fragment.mAdapter
                if (adapter != null) {
                    // The toggle compares counts. With 3 of 5 records selected, everything becomes
                    // selected; with 5 of 5, the whole selection is cleared.
                    if ((adapter.differOrSelected as Collection<*>).size < (adapter.dataList as List<*>).size) {
                        adapter.setAllSelected(true)
                    } else {
                        adapter.setAllSelected(false)
                    }
                    // Every row's check state may have changed, so the whole list is redrawn and
                    // the batch buttons are refreshed to match.
                    adapter.notifyDataSetChanged()
                }
                fragment.updateBatchButtons()
            }
            3 -> {
                val activity = fragment.activity ?: return
                // Only shows the delete confirmation; the deletion itself runs later through the
                // popup task given task code 17.
                b_2.y(
                    activity,
                    fragment.getString(R.string.delete_hint),
                    StringUtils.toDisplayText("是否删除选中的${(fragment.mAdapter?.differOrSelected as Collection<*>?)?.size}条记录?"),
                    null,
                    null,
                    null,
                    PopupActionTask(fragment, 17) as () -> Unit,
                    false,
                    220
                )
            }
            4 -> {
                if (!fragment.canBatchAction(true)) return
                val adapter = fragment.mAdapter ?: return
                if (!adapter.hasSelectableItems()) return

                // The loading tip is shown and dismissed within this same call, so it only covers
                // the synchronous loop below.
                TipDialog.showLoading(fragment.activity, fragment.getString(R.string.batch_operation))
                fragment.mAdapter?.let { shelfAdapter ->
                    val activity = fragment.activity
                    val records = shelfAdapter.dataList as List<ReadingRecordState>
                    if (activity != null) {
                        // The batch listener is notified even when there are no records, which
                        // lets the caller leave the batch state in every case.
                        if (records.isEmpty()) {
                            (shelfAdapter.host as com.google.android.gms.internal.ads.gv?)?.c(ShelfAction.BATCH_ADD_BOOK_SHELF)
                        } else {
                            // Put every selected record that qualifies on the shelf
                            for (record in records) {
                                // Records that are selected but cannot be added to the shelf are
                                // skipped without any message.
                                if (record.selected && BookRankAdapter.isSelectable(record)) {
                                    BookRankAdapter.openBook(activity, record)
                                }
                            }
                            (shelfAdapter.host as com.google.android.gms.internal.ads.gv?)?.c(ShelfAction.BATCH_ADD_BOOK_SHELF)
                            shelfAdapter.notifyDataSetChanged()
                        }
                    }
                }
                TipDialog.dismissDialog()
            }
            else -> AppProvider.getAccountManager().startLogin(fragment.activity, 1030, true)
        }
    }
}
