/*
 * Keeps a tag row's binding plus its CategoryAdapter, which the row's click handler receives.
 */
package app.category.adapter

import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.databinding.BlItemCategoryChildTagBinding

class CategoryTagViewHolder(
    val adapter: CategoryAdapter,
    val binding: BlItemCategoryChildTagBinding
) : RecyclerView.ViewHolder(binding.root)
