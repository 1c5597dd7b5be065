/*
 * Holds the income-row binding and its context for RecordAdapter, and sends taps on the whole row
 * to a ClickHandler built from 11, this holder and the adapter.
 */
package app.wallet.history

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.ralbera.recharge.ClickHandler
import com.teltavik.reader.databinding.BlItemIncomeListBinding

class IncomeViewHolder(
        adapter: RecordAdapter,
        val binding: BlItemIncomeListBinding
) : RecyclerView.ViewHolder(binding.rootView) {

    val context: Context = binding.rootView.context

    init {
        binding.rootView.setOnClickListener(ClickHandler(11,  this, adapter))
    }
}
