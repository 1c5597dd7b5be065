/*
 * Row of the reader's theme list. A tap applies the theme; a long press on a custom theme opens
 * its editor.
 */
package reader.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.reader.adapter.ItemLongClickListener
import app.search2.MultiActionClickListener
import com.teltavik.reader.databinding.BlItemVipThemeBinding

class ThemeViewHolder(@JvmField val adapter: ThemeListAdapter, @JvmField val binding: BlItemVipThemeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    @JvmField
    val context: Context = binding.root.context

    init {
        binding.root.setOnClickListener(MultiActionClickListener(12, this, adapter))
        binding.root.setOnLongClickListener(ItemLongClickListener(8, this, adapter))
    }
}
