/*
 * Binds a rank group row and hands each tap on the row to the payment method adapter's
 * clickRankGroup, passing this holder.
 */
package app.reader.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.PaymentMethodAdapter
import com.teltavik.reader.databinding.BlItemRankGroupBinding

class RankGroupViewHolder(
    val adapter: PaymentMethodAdapter,
    val binding: BlItemRankGroupBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener { adapter.clickRankGroup(this) }
    }
}
