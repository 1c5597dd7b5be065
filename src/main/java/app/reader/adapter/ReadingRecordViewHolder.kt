/*
 * Binds one reading-record row in the benefit list. When the cover, the add-to-shelf text or the
 * row itself is tapped, it opens the reading screen for that row's record.
 */
package app.reader.adapter

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.zenvitra.NavHelper
import app.ui.common.TipDialog
import app.vip.adapter.BenefitAdapter
import com.teltavik.reader.databinding.BlItemAccountReadingRecordBinding
import com.teltavik.reader.main.data.BlReadingRecordItem

class ReadingRecordViewHolder(
    val adapter: BenefitAdapter,
    val binding: BlItemAccountReadingRecordBinding
) : RecyclerView.ViewHolder(binding.root) {

    val context = binding.root.context

    /**
     * Opens the reading screen for the record at this position.
     * Shows a toast when the item has no reading record.
     */
    fun openReadingRecord() {
        val position = bindingAdapterPosition
        // bindingAdapterPosition is -1 when the holder is not bound to the adapter, so both bounds
        // are checked before indexing.
        if (position >= adapter.itemCount || position < 0) return

        val context = context
        // Only an Activity context leads to navigation; with any other context the tap does
        // nothing.
        if (context is Activity) {
            // getOrNull gives null when data is null or shorter than itemCount, and that null then
            // shows the invalid-record toast.
            val item = (adapter.data as ArrayList<BlReadingRecordItem>?)?.getOrNull(position)
            val readingRecord = item?.readingRecord
            if (readingRecord == null) {
                TipDialog.showSystemToast(context, "无效的书籍记录")
                return
            }
            NavHelper.openReadingFromRecord(context, readingRecord, false)
        }
    }

    init {
        binding.ivBookCover.setOnClickListener { openReadingRecord() }
        binding.tvAddBookShelf.setOnClickListener { openReadingRecord() }
        binding.root.setOnClickListener { openReadingRecord() }
    }
}
