/*
 * Holds the staggered drama recommendation binding and a nullable PaymentMethodAdapter, with the
 * binding's root as the item view.
 */
package app.drama

import androidx.recyclerview.widget.RecyclerView
import app.ui.listener.PaymentMethodAdapter
import com.teltavik.reader.databinding.ItemDramaRecommendStaggeredBinding

class RecommendViewHolder(
    val owner: PaymentMethodAdapter?,
    val binding: ItemDramaRecommendStaggeredBinding
) : RecyclerView.ViewHolder(binding.root)
