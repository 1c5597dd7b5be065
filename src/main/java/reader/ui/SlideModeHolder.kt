/*
 * Holds one slide-mode option row; a tap anywhere on the row goes to MultiActionClickListener with
 * action 10, the adapter and this holder.
 */
package reader.ui

import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.databinding.BlItemSlideModeBinding
import app.search2.MultiActionClickListener

class SlideModeHolder(
    adapter: SlideModeAdapter,
    val binding: BlItemSlideModeBinding
) : RecyclerView.ViewHolder(binding.root) {
    val context = binding.root.context

    init {
        itemView.setOnClickListener(MultiActionClickListener(10, adapter, this))
    }
}
