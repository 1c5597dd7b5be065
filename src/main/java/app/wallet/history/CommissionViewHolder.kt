/*
 * Holds the commission-record row binding and its context for RecordAdapter, and sends taps on the
 * whole row to a ClickHandler built from 13, this holder and the adapter.
 */
package app.wallet.history

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ralbera.recharge.ClickHandler
import com.teltavik.reader.databinding.BlItemCommissionRecordBinding

class CommissionViewHolder(adapter: RecordAdapter,
                                    val binding: BlItemCommissionRecordBinding) : RecyclerView.ViewHolder(binding.rootView) {

    val context: Context = binding.rootView.context

    init {
        binding.rootView.setOnClickListener(ClickHandler(13, this, adapter))
    }
}
