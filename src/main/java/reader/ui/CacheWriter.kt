/*
 * Holds one click-rule row of ClickRuleAdapter; a tap hands the row's rule to the adapter's
 * slideModeListener (MultiActionClickListener kind 2; positions of unbound rows are ignored).
 */
package reader.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.search2.MultiActionClickListener
import com.teltavik.reader.databinding.BlItemClickRuleBinding

class CacheWriter(
    adapter: ClickRuleAdapter,
    val binding: BlItemClickRuleBinding
) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context

    init {
        itemView.setOnClickListener(MultiActionClickListener(2, adapter, this))
    }
}
