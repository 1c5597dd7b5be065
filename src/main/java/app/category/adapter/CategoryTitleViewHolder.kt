/*
 * Keeps the binding of a section title row, whose text the adapter sets on bind.
 */
package app.category.adapter

import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.databinding.BlItemCategoryChildTitleBinding

class CategoryTitleViewHolder(
    val binding: BlItemCategoryChildTitleBinding
) : RecyclerView.ViewHolder(binding.root)
