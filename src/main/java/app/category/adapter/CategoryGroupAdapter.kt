/*
 * Binds the group column of the category screen, one row per BlCategoryItemInfo showing its
 * groupName. The row at adapter.selected is drawn bold in the primary text color, and every other
 * row is normal weight in the third text color. A row gets a MultiClickListener only when the
 * adapter has an itemClickListener.
 */
package app.category.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.span.SpanListAdapter
import app.util.StringUtils
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemCategoryGroupBinding
import com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryItemInfo
import com.teltavik.reader.main.mvvm.read.widget.MultiClickListener

class CategoryGroupAdapter : SpanListAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BlItemCategoryGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryGroupViewHolder(this, binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CategoryGroupViewHolder) {
            val item = items[position] as BlCategoryItemInfo
            val binding = viewHolder.binding
            val adapter = viewHolder.adapter

            if (position != -1 && adapter.itemClickListener != null) {
                viewHolder.itemView.setOnClickListener(MultiClickListener(position, 3, adapter))
            }

            // Selection is read from the adapter on each bind, so a change to adapter.selected
            // shows only once the affected rows are rebound.
            val isSelected = adapter.selected == position

            binding.titleView.text = StringUtils.toDisplayText(item.groupName)

            // Both branches set the color and the typeface, so a recycled row never keeps the
            // style of the row it showed before.
            if (isSelected) {
                binding.titleView.setTextColorById(R.color.theme_color_text_primary)
                binding.titleView.setTypeface(binding.titleView.typeface, Typeface.BOLD)
            } else {
                binding.titleView.setTextColorById(R.color.theme_color_text_thirdly)
                binding.titleView.setTypeface(binding.titleView.typeface, Typeface.NORMAL)
            }
        }
    }
}
