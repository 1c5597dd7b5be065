/*
 * Holds a similar-book banner row's binding and its benefit adapter, with no listeners or logic of
 * its own.
 */
package app.reader.adapter

import androidx.recyclerview.widget.RecyclerView
import app.vip.adapter.BenefitAdapter
import com.teltavik.reader.databinding.BlItemSimilarityBookBannerBinding

class SimilarBookViewHolder(
    val adapter: BenefitAdapter,
    val binding: BlItemSimilarityBookBannerBinding
) : RecyclerView.ViewHolder(binding.root)
