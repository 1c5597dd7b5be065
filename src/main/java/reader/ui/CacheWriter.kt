/*
 * Holds one click-rule row of ClickRuleAdapter; a tap hands the row's rule to the adapter's
 * slideModeListener (positions of unbound rows are ignored).
 */
package reader.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.databinding.BlItemClickRuleBinding

class CacheWriter(
    adapter: ClickRuleAdapter,
    val binding: BlItemClickRuleBinding
) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context

    init {
        itemView.setOnClickListener { view ->
            val position = bindingAdapterPosition
            if (position >= 0 && position < adapter.rules.size) {
                adapter.slideModeListener?.onItemClick(view, position, adapter.vipMode, adapter.rules[position])
            }
        }
    }
}
