/*
 * Shows the shelf sync events on the reading-record page: the loading tip while a sync runs, a
 * toast for an error, and the records read again after a successful sync.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import app.background.BooleanEvent
import app.background.EmptyEvent
import app.background.MessageException
import app.background.TalvetixException
import app.ui.common.TipDialog
import com.teltavik.reader.bl.R
import kotlinx.coroutines.flow.FlowCollector

class ReadingRecordEventCollector(private val fragment: BlReadingRecordFragment) : FlowCollector<TalvetixException> {
    override suspend fun emit(value: TalvetixException) {
        when (value) {
            is BooleanEvent -> if (value.value) {
                TipDialog.showLoading(fragment.activity, fragment.getString(R.string.book_shelf_sync) + "…")
            } else {
                TipDialog.dismissDialog()
            }
            is MessageException -> TipDialog.showSystemToast(fragment.context, "同步出错 " + value.message)
            EmptyEvent.INSTANCE -> ReadingRecordTask(fragment, 1).execute()
        }
    }
}
