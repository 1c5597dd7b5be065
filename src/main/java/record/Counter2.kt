package record

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.popup2.BookRankAdapter
import app.reader.adapter.ReadingRecordState
import com.teltavik.reader.databinding.BlItemReadingRecordBinding

/**
 * A row of the reading-record list (BookRankAdapter view type 1): the row's views, the adapter it
 * belongs to, and its check mark.
 */
class Counter2(val adapter: BookRankAdapter, val binding: BlItemReadingRecordBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val context: Context get() = itemView.context

    init {
        // Outside batch mode a tap on the row resumes reading where the record stopped.
        itemView.setOnClickListener {
            val state = (adapter.dataList as List<*>?)?.getOrNull(bindingAdapterPosition) as ReadingRecordState?
            val activity = context as? android.app.Activity
            if (!adapter.listMode && state != null && activity != null) app.zenvitra.NavHelper.openReadingFromRecord(activity, state.record, false)
        }
    }

    /** Shows on the check mark whether the row's record is selected. */
    fun updateSelection(data: ReadingRecordState?) {
        binding.bpItemSelect.isSelected = data?.selected == true
    }
}
