/*
 * Holds the coin-history row binding and its context for RecordAdapter, and sends taps on the
 * whole row to a ClickHandler built from 12, this holder and the adapter.
 */
package app.wallet.history

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ralbera.recharge.ClickHandler
import com.teltavik.reader.databinding.BlItemHistoryCoinsBinding

class CoinsViewHolder(adapter: RecordAdapter
        , val binding: BlItemHistoryCoinsBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    val context: Context = binding.rootLayout.context

    init {
        binding.rootLayout.setOnClickListener(ClickHandler(12,  this, adapter))
    }
}
