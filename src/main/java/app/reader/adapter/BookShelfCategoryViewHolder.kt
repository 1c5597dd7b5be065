/*
 * One row of the shelf's category list (BenefitAdapter kind 3): a category, or the create-group
 * entry, which the adapter binds and whose tap goes to ClickHandler kind 27.
 */
package app.reader.adapter

import androidx.recyclerview.widget.RecyclerView
import app.vip.adapter.BenefitAdapter
import com.teltavik.reader.databinding.BlItemBookShelfCategoryBinding

class BookShelfCategoryViewHolder(
    val adapter: BenefitAdapter,
    val binding: BlItemBookShelfCategoryBinding
) : RecyclerView.ViewHolder(binding.root)
