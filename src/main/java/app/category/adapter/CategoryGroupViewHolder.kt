/*
 * Keeps a group row's binding plus its adapter, from which binding reads the selection and click
 * listener.
 */
package app.category.adapter

import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.databinding.BlItemCategoryGroupBinding

class CategoryGroupViewHolder(
    val adapter: CategoryGroupAdapter,
    val binding: BlItemCategoryGroupBinding
) : RecyclerView.ViewHolder(binding.root)
