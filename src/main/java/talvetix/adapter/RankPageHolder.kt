/*
 * Holds one rank page view and, at construction, fills it with one book row per page slot, so that
 * onBindViewHolder only has to rebind rows.
 */
package talvetix.adapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.teltavik.reader.databinding.BlItemRankBookBinding
import com.teltavik.reader.databinding.BlItemRankPageBinding

/**
 * 排行梯队内使用的viewHolder
 */
class RankPageHolder(val adapter: RankAdapter, val pageBinding: BlItemRankPageBinding) :
    RecyclerView.ViewHolder(
        pageBinding.root
    ) {

    /**
     * Rows are added to rootLayout and to the list in the same order, so bookBindings[pos] shows
     * books[pos].
     */
    val bookBindings: ArrayList<BlItemRankBookBinding> = ArrayList<BlItemRankBookBinding>(adapter.pageSize).also {
        repeat((0 until adapter.pageSize).count()) { _ ->
            val inflate = BlItemRankBookBinding.inflate(
                LayoutInflater.from(itemView.context),
                pageBinding.root,
                false
            ).also { binding ->
                pageBinding.root.addView(binding.root)
            }
            it.add(inflate)
        }
    }
}
