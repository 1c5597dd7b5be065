/*
 * Holds one typeface row and, at construction, attaches click and long-click listeners to it, each
 * given the TypefaceAdapter and this holder, so both gestures reach the adapter's listener together
 * with this holder's binding.
 */
package reader.ui

import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.databinding.BlItemReadingTypeFaceBinding
import app.reader.adapter.ItemLongClickListener
import app.search2.MultiActionClickListener

class TypefaceViewHolder(adapter: TypefaceAdapter, binding: BlItemReadingTypeFaceBinding)
    : RecyclerView.ViewHolder(binding.root) {

        val context = binding.root.context
        val binding = binding
        init {
            itemView.setOnClickListener(MultiActionClickListener(11, adapter, this))
            itemView.setOnLongClickListener(ItemLongClickListener(7, adapter, this))
        }
}
